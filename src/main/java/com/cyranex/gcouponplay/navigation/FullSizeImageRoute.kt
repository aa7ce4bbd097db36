/*
 * Shows a full-size image pager over a media list, opened at a chosen position. The screen that
 * navigates here has to write selectedIndex, gameId and media into its own savedStateHandle before
 * moving. This route reads them through previousBackStackEntry while composing. System back pops
 * and clears the shared snackbar message, and the pager's callback only pops.
 */
package com.cyranex.gcouponplay.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.cyranex.gcouponplay.domain.Medium
import com.google.accompanist.pager.ExperimentalPagerApi
import com.cyranex.gcouponplay.screen.FullSizeImagePagerScreen

internal class FullSizeImageRoute(
    private val routeAction: RouteAction,
    private val snackbarMessage: MutableState<String>,
    private val navController: NavController
) : @Composable (NavBackStackEntry) -> Unit {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        BackHandler {
            routeAction.goBack()
            snackbarMessage.value = ""
        }
        // Pager inputs come from the opening entry's saved state, not the route arguments. Missing
        // values fall back to the first image, an empty game id and no media.
        val selectedIndex =
            navController.previousBackStackEntry?.savedStateHandle?.get<Int>("selectedIndex") ?: 0
        val gameId =
            navController.previousBackStackEntry?.savedStateHandle?.get<String>("gameId") ?: ""
        val media =
            navController.previousBackStackEntry?.savedStateHandle?.get<List<Medium>>("media")
                ?: emptyList()

        // gameId serves only as the label suffix here, so an absent id gives the label
        // FullSizeImagePager: with nothing after the colon.
        ScreenViewLogEvent(LocalLifecycleOwner.current, "FullSizeImagePager:$gameId")
        FullSizeImagePagerScreen(media, selectedIndex) { routeAction.goBack() }
    }
}
