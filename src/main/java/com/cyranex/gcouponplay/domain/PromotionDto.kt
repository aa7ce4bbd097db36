/*
 * Promotion record holding supply counters, a from/to Timestamp window, and promotion and reward
 * type enums.
 */
package com.cyranex.gcouponplay.domain

import com.google.firebase.Timestamp

/**
 * Because every parameter has a default, a no-argument constructor exists, and fromDt and toDt
 * each take the current time when the object is built.
 */
data class PromotionDto(
    var publish: Int = 0,

    var remaining: Int = 0,

    var maxSupply: Int = 0,

    var fromDt: Timestamp = Timestamp.now(),

    var toDt: Timestamp = Timestamp.now(),

    var gameId: String = "",

    var promotionId: String = "",

    var promotionNm: String = "",

    var ssaid: String = "",

    var promotionType: PromotionType = PromotionType.PRE_REGISTRATION,

    var rewardType: PromotionRewardType = PromotionRewardType.NOTHING
)
