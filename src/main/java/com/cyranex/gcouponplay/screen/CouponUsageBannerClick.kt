/*
 * Handles a tap on a coupon-usage banner: it logs the tap as a COUPON_USAGE_BANNER analytics
 * event, then either opens the banner's external landing URI or navigates in-app to the
 * pre-registration route.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavController
import com.cyranex.gcouponplay.domain.AffiliationBannerDto
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

internal class CouponUsageBannerClick(
    private val viewModel: StatisticsViewModel,
    private val uriHandler: UriHandler,
    private val navController: NavController,
) : (AffiliationBannerDto) -> Unit {
    override fun invoke(banner: AffiliationBannerDto) {
        viewModel.logBannerEvent(FirebaseAnalyticsEvent.COUPON_USAGE_BANNER, banner)
        // An empty landing string selects the in-app route instead of opening a URI.
        if (banner.landing.isNotEmpty()) {
            uriHandler.openUri(banner.landing)
        } else {
            navController.navigate("pre_registration/${banner.gameId}/${banner.eventGameType}/${banner.promotionId}")
        }
    }
}
