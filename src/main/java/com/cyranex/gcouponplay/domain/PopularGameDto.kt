/*
 * Popular game entry whose couponCnt is a String defaulting to "0", unlike the Long cnt.
 */
package com.cyranex.gcouponplay.domain

data class PopularGameDto(
    var gameId: String = "",

    var cnt: Long = 0,

    var gameName: String = "",

    var couponCnt: String = "0",

    var logoUrl: String = ""
)
