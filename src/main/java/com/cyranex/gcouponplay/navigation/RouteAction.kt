/*
 * Wraps a NavHostController in two lambdas: one navigates to a route string, and the other
 * navigates up.
 */
package com.cyranex.gcouponplay.navigation

import androidx.navigation.NavHostController

class RouteAction(navController: NavHostController) {
    val navTo: (String) -> Unit =
        { route: String -> navController.navigate(route) }
    val goBack: () -> Unit = {
        navController.navigateUp()
    }
}
