/*
 * Handles a tap on a popular-game rank row. It logs a POPULAR_GAME_CLICK event with the row's game
 * id, registers the CouponList and GameAccountList keys with LazyListStateRegistry, and then
 * navigates.
 */
package com.cyranex.gcouponplay.screen

import androidx.navigation.NavController
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.StatisticsGameDto
import com.cyranex.gcouponplay.screen.component.LazyListStateRegistry
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

internal class OnRankRowClick(
    private val viewModel: StatisticsViewModel,
    private val popularGame: StatisticsGameDto,
    private val navController: NavController
) : (String) -> Unit {
    override operator fun invoke(ref: String) {
        viewModel.logGameEvent(FirebaseAnalyticsEvent.POPULAR_GAME_CLICK, popularGame.gameId)
        LazyListStateRegistry.register("CouponList")
        LazyListStateRegistry.register("GameAccountList")
        // The ref goes into the route as a path segment, so a ref of abc navigates to coupon/abc.
        navController.navigate("coupon/$ref")
    }
}
