package com.cyranex.gcouponplay.screen

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/**
 * Navigates to the pre-registration screen, popping up to and including the start destination,
 * and stores [eventGameType] in its back stack entry.
 */
internal class PreRegistrationNavigation(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(eventGameType: String) {
        navController.navigate("pre_registration") {
            // Pops through the start destination, so back does not return to screens below.
            popUpTo(id = navController.graph.findStartDestination().id) {
                inclusive = true
            }
            // Prevents a second copy of the route on top.
            launchSingleTop = true
            restoreState = true
        }
        // Written after navigate, so it lands on the pre-registration entry, where its destination
        // reads it; the calling screen's entry has been popped by then.
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.set("eventGameType", eventGameType)
    }
}
