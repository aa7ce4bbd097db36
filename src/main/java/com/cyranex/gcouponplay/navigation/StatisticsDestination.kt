/*
 * Composable route entry for statistics that logs a screen view and renders the statistics screen.
 * The screen is given the nav controller and a bottom bar.
 */
package com.cyranex.gcouponplay.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.cyranex.gcouponplay.screen.StatisticsScreen

class StatisticsDestination(
    private val navController: NavController,
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        ScreenViewLogEvent(LocalLifecycleOwner.current, "Statistics")
        StatisticsScreen(
            bottomBar = {
                BottomBar(navController) {
                    // Same callback as SettingDestination: whichever snackbar is current when
                    // BottomBar invokes it gets dismissed.
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            },
            navController = navController
        )
    }
}
