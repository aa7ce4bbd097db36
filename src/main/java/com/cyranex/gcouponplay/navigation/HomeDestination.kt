/*
 * Composable route entry for home: shows a pending snackbar message once, logs a screen view, then
 * renders the home scaffold with the same host state. The message lives in a MutableState owned by
 * the caller, so it can be set before navigating here.
 */
package com.cyranex.gcouponplay.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.screen.ScaffoldHomeScreen
import timber.log.Timber
import androidx.navigation.NavController

class HomeDestination(
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val snackbarMessage: MutableState<String>
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Keyed on the host state, so this reruns only when that object changes, not on every
        // recomposition.
        LaunchedEffect(snackbarHostState) {
            if (snackbarMessage.value.isNotEmpty()) {
                val snackbarResult = snackbarHostState.showSnackbar(snackbarMessage.value)
                // Cleared only after showSnackbar returns, so if the effect is cancelled mid-show
                // the message survives and shows again.
                snackbarMessage.value = ""
                when (snackbarResult) {
                    SnackbarResult.Dismissed -> Timber.d("SnackbarResult: Dismissed")
                    SnackbarResult.ActionPerformed -> Timber.d("SnackbarResult: ActionPerformed")
                }
            } else {
                // With no message pending, any snackbar still visible is closed.
                snackbarHostState.currentSnackbarData?.dismiss()
            }
        }
        ScreenViewLogEvent(LocalLifecycleOwner.current, "Home")
        ScaffoldHomeScreen(navController, snackbarHostState = snackbarHostState)
    }
}
