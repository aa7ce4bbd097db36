/*
 * Composable route entry that logs a screen view and renders the pre-registration screen with the
 * nav controller and a bottom bar. The game type comes from saved state.
 */
package com.cyranex.gcouponplay.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.screen.PreRegistrationScreen
import androidx.navigation.NavController

class PreRegistrationDestination(
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        ScreenViewLogEvent(LocalLifecycleOwner.current, "PreRegistration")
        // Reads the controller's current back-stack entry, not backStackEntry; a null entry or
        // missing key falls back to "pre_registration".
        val gameType = navController.currentBackStackEntry?.savedStateHandle?.get<String>(
            "eventGameType"
        ) ?: "pre_registration"
        PreRegistrationScreen(
            eventGameType = gameType,
            bottomBar = {
                BottomBar(navController) {
                    // The lambda given to BottomBar closes whichever snackbar is current when it
                    // is called.
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            },
            navController = navController
        )
    }
}
