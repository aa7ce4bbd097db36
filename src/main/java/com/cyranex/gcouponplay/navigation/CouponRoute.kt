/*
 * Renders the coupon destination from the gameId and gameNm arguments of its back stack entry,
 * which the coupon deep link pattern can fill. System back pops and empties the shared snackbar
 * message, while the screen's callback only pops.
 */
package com.cyranex.gcouponplay.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.cyranex.gcouponplay.screen.CouponScreen

internal class CouponRoute(
    private val routeAction: RouteAction,
    private val snackbarMessage: MutableState<String>
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        BackHandler {
            routeAction.goBack()
            snackbarMessage.value = ""
        }
        val gameIdArgument = backStackEntry.arguments?.getString("gameId")
        val gameNmArgument = backStackEntry.arguments?.getString("gameNm")
        // A missing gameId appears in the label as the text null, for example Coupon:null, while
        // the screen itself gets an empty string.
        ScreenViewLogEvent(LocalLifecycleOwner.current, "Coupon:$gameIdArgument")
        CouponScreen(
            gameIdArgument ?: "",
            gameNmArgument ?: ""
        ) { routeAction.goBack() }
    }
}
