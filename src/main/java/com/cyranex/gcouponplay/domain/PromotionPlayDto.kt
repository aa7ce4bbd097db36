/*
 * Mutable promotion play record; every field has a default, so an instance can be built with no
 * arguments.
 */
package com.cyranex.gcouponplay.domain

/**
 * lastState begins as READY and historyState begins empty.
 */
data class PromotionPlayDto(
    var deviceModel: String = "",
    var promotionId: String = "",
    var email: String = "",
    var gameId: String = "",
    var historyState: List<String> = emptyList(),
    var lastState: String = "READY",
    var name: String = "",
    var ssaid: String = "",
    var uid: String = "",
)
