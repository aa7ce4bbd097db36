/*
 * Composable route entry for settings: logs a screen view, then builds a Scaffold from the appBar
 * and settingScreen slots plus a bottom bar.
 */
package com.cyranex.gcouponplay.navigation

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class SettingDestination(
    private val navController: NavController,
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        ScreenViewLogEvent(LocalLifecycleOwner.current, "Setting")
        Scaffold(
            topBar = appBar,
            bottomBar = {
                BottomBar(navController) {
                    // The lambda given to BottomBar closes whichever snackbar is current at the
                    // moment it is called, as in PreRegistrationDestination.
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            },
            content = settingScreen,
        )
    }
}
