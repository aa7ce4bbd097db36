package com.cyranex.gcouponplay.domain

/**
 * couponCnt is a String defaulting to "0", while cnt and riseFall are Long.
 */
data class StatisticsGameDto(
    var gameId: String = "",                   // 게임ID
    var cnt: Long = 0,                          // 회원 수
    var gameName: String = "",                  // 게임 명
    var couponCnt: String = "0",               // 쿠폰건수
    var logoUrl: String = "",                   // 게임 Logo
    var riseFall: Long = 0                      // 증감 수치
)
