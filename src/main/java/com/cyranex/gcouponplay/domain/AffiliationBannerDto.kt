package com.cyranex.gcouponplay.domain

/**
 * A banner of the statistics tabs (RTDB "banner/ranking_popular" and "banner/ranking_coupon_usage").
 * An empty landing opens the pre-registration detail of gameId / eventGameType / promotionId.
 */
data class AffiliationBannerDto(
    var display: Boolean = true,
    var order: Int = 0,
    var imageUrl: String = "",
    var gameId: String = "",
    var promotionId: String = "",
    var eventGameType: String = "",
    var landing: String = "",
)
