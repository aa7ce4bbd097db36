/*
 * Mutable app settings with defaults, such as three allowed custom games.
 */
package com.cyranex.gcouponplay.domain

data class AppProperties(
    var allowCustomGameCnt: Int = 3,
    var awaitDisplayAdTime: Long = 4000L,
    var showAppOpenAd: Boolean = true,
    var showStartOpenAd: Boolean = true,
)
