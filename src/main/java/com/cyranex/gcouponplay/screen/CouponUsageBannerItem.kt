/*
 * List item that shows the coupon-usage affiliation banners only when the view model holds some,
 * and wires every banner tap to CouponUsageBannerClick.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavController
import com.cyranex.gcouponplay.screen.component.AffiliationBanners
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

/** 배너 (필요 시에만) */
@Composable
internal fun LazyItemScope.CouponUsageBannerItem(
    viewModel: StatisticsViewModel,
    uriHandler: UriHandler,
    navController: NavController,
) {
    // With an empty banner list nothing is emitted, so the item has no content.
    if (viewModel.couponBanners.value.isNotEmpty()) {
        AffiliationBanners(
            viewModel.couponBanners.value,
            onClick = CouponUsageBannerClick(viewModel, uriHandler, navController),
        )
    }
}
