/*
 * Shows the pre-registration detail screen for a RecommendGame handed over through the previous
 * back stack entry's saved state. It reads gameId, promotionId and eventGameType from the route
 * arguments to build the screen-view log name. It also copies gameId into the current entry's
 * saved state. System back navigates up and clears the shared snackbar message.
 */
package com.cyranex.gcouponplay.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.screen.PreRegistrationDetailScreen

class PreRegistrationDetailRoute(
    private val routeAction: RouteAction,
    private val snackbarMessage: MutableState<String>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        BackHandler(onBack = {
            routeAction.goBack()
            snackbarMessage.value = ""
        })

        val gameId = navBackStackEntry.arguments?.getString(
            "gameId"
        )
        // Stores gameId under "gameId" in this entry's saved state, and a missing argument is
        // stored as an empty string rather than null.
        navController.currentBackStackEntry?.savedStateHandle
            ?.set("gameId", gameId
                ?: "")
        val promotionId = navBackStackEntry.arguments?.getString(
            "promotionId"
        )
        val gameType = navBackStackEntry.arguments?.getString(
            "eventGameType"
        )
        // With no previous entry or no stored value, a default RecommendGame() is shown.
        val recommendGame = navController.previousBackStackEntry?.savedStateHandle
            ?.get<RecommendGame>("recommendGame") ?: RecommendGame()
        ScreenViewLogEvent(
            lifecycleOwner = LocalLifecycleOwner.current,
            screenName = "PreRegistrationDetail:$gameId:$promotionId:$gameType",
        )
        PreRegistrationDetailScreen(recommendGame, navController = navController, onBack = {
            routeAction.goBack() })
    }
}
