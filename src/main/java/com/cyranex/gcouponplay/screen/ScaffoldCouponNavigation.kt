package com.cyranex.gcouponplay.screen

import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.screen.component.LazyListStateRegistry

/**
 * Resets the stored coupon and game account list states, then navigates to
 * the coupon screen for [ref].
 */
internal class ScaffoldCouponNavigation(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(ref: String) {
        // Both resets happen before navigating, so the coupon screen does not reuse list states
        // stored earlier.
        LazyListStateRegistry.reset("CouponList")
        LazyListStateRegistry.reset("GameAccountList")
        navController.navigate("coupon/$ref")
    }
}

/** Home's game rows and new-service games: [ref] is "gameId/gameName". */
fun openGameCard(navController: NavHostController, ref: String) = ScaffoldCouponNavigation(navController)(ref)
