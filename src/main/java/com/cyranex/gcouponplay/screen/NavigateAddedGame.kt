package com.cyranex.gcouponplay.screen

import androidx.navigation.NavHostController

/** Navigates to the added games screen. */
internal class NavigateAddedGame(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The route must match the "addedGame" destination in the graph.
        navController.navigate("addedGame")
    }
}

/** Home's edit icon: opens the added games. */
fun openEditGame(navController: NavHostController) = NavigateAddedGame(navController)()
