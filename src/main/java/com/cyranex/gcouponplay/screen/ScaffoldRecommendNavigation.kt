package com.cyranex.gcouponplay.screen

import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.domain.RecommendGame

/**
 * Stores the recommended game in the current back stack entry and navigates
 * to its pre-registration screen.
 */
internal class ScaffoldRecommendNavigation(
    private val navController: NavHostController
) : (String, RecommendGame) -> Unit {
    override fun invoke(eventGameType: String, game: RecommendGame) {
        // Stored before navigating so it lands on the calling entry; the route carries only ids
        // and type.
        navController.currentBackStackEntry?.savedStateHandle?.set("recommendGame", game)
        // Example: gameId 5, type A and promotionId 9 give "pre_registration/5/A/9".
        navController.navigate(
            "pre_registration/${game.gameId}/${eventGameType}/${game.promotionId}"
        )
    }
}

/** Home's pre-registration and launching pages. */
fun openPreRegistrationDetail(navController: NavHostController, eventGameType: String, game: RecommendGame) =
    ScaffoldRecommendNavigation(navController)(eventGameType, game)
