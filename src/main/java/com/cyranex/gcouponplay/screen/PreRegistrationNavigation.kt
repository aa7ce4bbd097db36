package com.cyranex.gcouponplay.screen

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/**
 * Stores [eventGameType] in the current back stack entry and navigates to the
 * pre-registration screen, popping up to and including the start destination.
 */
internal class PreRegistrationNavigation(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(eventGameType: String) {
        // Written before navigate, while the current entry is still the calling screen.
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.set("eventGameType", eventGameType)
        navController.navigate("pre_registration") {
            // Pops through the start destination, so back does not return to screens below.
            popUpTo(id = navController.graph.findStartDestination().id) {
                inclusive = true
            }
            // Prevents a second copy of the route on top.
            launchSingleTop = true
            restoreState = true
        }
    }
}
