/*
 * Handles a tap on a popular-game banner by logging a POPULAR_BANNER analytics event, then opening
 * the banner's landing URI or, without one, navigating to the pre-registration route.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavController
import com.cyranex.gcouponplay.domain.AffiliationBannerDto
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

internal class PopularGameBannerClick(
    private val viewModel: StatisticsViewModel,
    private val uriHandler: UriHandler,
    private val navController: NavController,
) : (AffiliationBannerDto) -> Unit {
    override fun invoke(banner: AffiliationBannerDto) {
        viewModel.logBannerEvent(FirebaseAnalyticsEvent.POPULAR_BANNER, banner)
        if (banner.landing.isNotEmpty()) {
            uriHandler.openUri(banner.landing)
        } else {
            // The route carries gameId, eventGameType and promotionId as path segments, in that
            // order.
            navController.navigate("pre_registration/${banner.gameId}/${banner.eventGameType}/${banner.promotionId}")
        }
    }
}
