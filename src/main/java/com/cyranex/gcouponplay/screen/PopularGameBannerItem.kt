/*
 * List item that shows the popular-game affiliation banners only when popularBanners is non-empty,
 * passing PopularGameBannerClick as the tap handler.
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
internal fun LazyItemScope.PopularGameBannerItem(
    viewModel: StatisticsViewModel,
    uriHandler: UriHandler,
    navController: NavController,
) {
    // An empty list leaves the item without content.
    if (viewModel.popularBanners.value.isNotEmpty()) {
        // A new PopularGameBannerClick is built on each composition of this item.
        AffiliationBanners(
            viewModel.popularBanners.value,
            onClick = PopularGameBannerClick(viewModel, uriHandler, navController),
        )
    }
}
