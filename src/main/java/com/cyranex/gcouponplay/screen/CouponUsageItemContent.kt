/*
 * Renders one row of the coupon-usage ranking: it takes the item at index, requests its game logo,
 * copies any cached logo URL onto it, and draws a labelled first row or a plain rank row.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.StatisticsGameDto
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

/** 쿠폰 사용건수 통계 */
@Composable
fun LazyItemScope.CouponUsageItemContent(
    items: List<StatisticsGameDto>,
    viewModel: StatisticsViewModel,
    navController: NavController,
    index: Int,
) {
    val couponUsage = items[index]
    val onRankRow = CouponUsageRankRowClick(viewModel, couponUsage, navController)
    // 로고를 요청하고 캐시에 있는 URL을 반영
    viewModel.loadGameAppLogo(couponUsage.gameId)
    // This mutates the shared DTO in place; a game not yet in logoCache gets an empty logoUrl.
    couponUsage.logoUrl = viewModel.logoCache.getOrDefault(couponUsage.gameId, "")
    // 첫 번째 행은 사용건수 라벨과 함께 표시
    if (index == 0) {
        FirstRankRow(couponUsage, index, onRankRow, R.string.count_coupon_usage)
    } else {
        RankRow(couponUsage, index, onRankRow)
    }
}
