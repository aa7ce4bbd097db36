/*
 * Rank-row tap handler: logs COUPON_USAGE_CLICK for the captured game, registers the CouponList
 * and GameAccountList keys, then navigates to coupon/{ref}.
 */
package com.cyranex.gcouponplay.screen

import androidx.navigation.NavController
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.StatisticsGameDto
import com.cyranex.gcouponplay.screen.component.LazyListStateRegistry
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

internal class CouponUsageRankRowClick(
    private val viewModel: StatisticsViewModel,
    private val couponUsage: StatisticsGameDto,
    private val navController: NavController,
) : (String) -> Unit {
    /**
     * ref comes from the row's callback, while the logged game id comes from the DTO captured at
     * construction.
     */
    override fun invoke(ref: String) {
        viewModel.logGameEvent(FirebaseAnalyticsEvent.COUPON_USAGE_CLICK, couponUsage.gameId)
        LazyListStateRegistry.register("CouponList")
        LazyListStateRegistry.register("GameAccountList")
        navController.navigate("coupon/$ref")
    }
}
