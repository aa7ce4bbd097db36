package com.cyranex.gcouponplay.screen

import androidx.navigation.NavHostController

/** Navigates to the event log screen. */
internal class ScaffoldNavigateEventLog(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The route must match the "eventLog" destination in the graph.
        navController.navigate("eventLog")
    }
}
