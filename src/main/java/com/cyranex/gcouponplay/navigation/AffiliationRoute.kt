/*
 * Renders the game magazine screen for an affiliation handed over through the previous back stack
 * entry's saved state. It logs a screen view tagged with the gameId route argument, and handles
 * system back by navigating up and clearing the shared snackbar message.
 */
package com.cyranex.gcouponplay.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.domain.Affiliation
import com.cyranex.gcouponplay.screen.GameMagazineScreen

class AffiliationRoute(
    private val routeAction: RouteAction,
    private val snackbarMessage: MutableState<String>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // System back also empties the snackbar text, while the screen's own onBack below only
        // navigates up.
        BackHandler(onBack = {
            routeAction.goBack()
            snackbarMessage.value = ""
        })

        val gameId = navBackStackEntry.arguments?.getString(
            "gameId"
        )
        // The affiliation is handed over by the screen that navigated here
        val affiliation = navController.previousBackStackEntry?.savedStateHandle
            ?.get<Affiliation>("affiliation") ?: Affiliation()
        ScreenViewLogEvent(
            lifecycleOwner = LocalLifecycleOwner.current,
            screenName = "Affiliation:$gameId",
        )
        GameMagazineScreen(affiliation, onBack = { routeAction.goBack() })
    }
}
