/*
 * Callback that only pops the current route, leaving the snackbar message unchanged.
 */
package com.cyranex.gcouponplay.navigation

internal class GoBackAction(
    private val routeAction: RouteAction
) : () -> Unit {
    override fun invoke() =
        routeAction.goBack()
}
