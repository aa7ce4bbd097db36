/*
 * Composable route entry that logs a screen view under "EventLog" and renders the event log
 * screen. Its back and notification callbacks are forwarded to RouteAction, with the
 * notification's ref passed straight to navTo.
 */
package com.cyranex.gcouponplay.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.cyranex.gcouponplay.screen.EventLogScreen

class EventLogDestination(private val routeAction: RouteAction) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        ScreenViewLogEvent(LocalLifecycleOwner.current, "EventLog")
        EventLogScreen(
            onBack = { routeAction.goBack() },
            onNotification = { ref -> routeAction.navTo(ref) }
        )
    }
}
