/*
 * Callback that pops the current route and then empties the shared snackbar message, the same
 * steps the routes' back handlers take.
 */
package com.cyranex.gcouponplay.navigation

import androidx.compose.runtime.MutableState

internal class ClearSnackbarAndGoBack(
    private val routeAction: RouteAction,
    private val snackbarMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        routeAction.goBack()
        snackbarMessage.value = ""
    }
}
