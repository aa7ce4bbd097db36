/*
 * Per-game usage record; couponCnt is text that defaults to "0".
 */
package com.cyranex.gcouponplay.domain

data class CouponUsageDto(
    var gameId: String = "",
    var cnt: Long = 0L,
    var gameName: String = "",
    var couponCnt: String = "0",
    var logoUrl: String = "",
)
