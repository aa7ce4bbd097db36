package com.cyranex.gcouponplay.screen

import androidx.navigation.NavHostController

/** Navigates to the game search screen. */
internal class NavigateGameSearch(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Default options push a new entry, so repeated calls can stack copies.
        navController.navigate("gameSearch")
    }
}

/** Home's add-game card: opens the game search. */
fun openAddGame(navController: NavHostController) = NavigateGameSearch(navController)()
