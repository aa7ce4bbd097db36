/*
 * Holds one gift code with its reward items, added and expiry strings, and display and state
 * flags; every field has a default, so a no-argument instance is possible.
 */
package com.cyranex.gcouponplay.domain.coupon

import com.cyranex.gcouponplay.domain.RecommendGameRewardType
import java.util.ArrayList

data class GiftCode(
    var code: String = "",
    var items: List<Item> = ArrayList(),
    var added: String = "",
    var expires: String = "",
    var category: String = "",
    var viewType: Int = 1,
    var acted: Boolean = false,
    var rewarded: Boolean = false,
    var codeRewardType: RecommendGameRewardType = RecommendGameRewardType.NOTHING,
    var applyBlur: Boolean = false,
)
