/*
 * Renders the game search destination and reports a screen view labelled GameSearch. System back
 * pops and empties the shared snackbar message, and onBack only pops.
 */
package com.cyranex.gcouponplay.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.cyranex.gcouponplay.screen.GameSearchScreen

internal class GameSearchRoute(
    private val routeAction: RouteAction,
    private val snackbarMessage: MutableState<String>
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        ScreenViewLogEvent(LocalLifecycleOwner.current, "GameSearch")
        BackHandler {
            routeAction.goBack()
            snackbarMessage.value = ""
        }
        // onAdd pops first and then replaces the snackbar message with the text the screen passes,
        // so the shared state holds that text after the pop.
        GameSearchScreen(onBack = { routeAction.goBack() },
            onAdd = { snackbarMeassage ->
                routeAction.goBack()
                snackbarMessage.value = snackbarMeassage
            })
    }
}
