/*
 * Display settings for the recommended-games section. By default the section is hidden, home shows
 * three games, and PRE_REGISTRATION is the analytics event.
 */
package com.cyranex.gcouponplay.domain

data class RecommendGamesProperties(
        val title: String = "",
        val display: Boolean = false,
        var analyticsEvent: FirebaseAnalyticsEvent = FirebaseAnalyticsEvent.PRE_REGISTRATION,
        var homeDisplayCnt: Int = 3,
        var homeDisplay: Boolean = false
) {
    /**
     * Lets callers pass the analytics event as a string, which FirebaseAnalyticsEvent.getEnum
     * converts.
     */
    constructor(title: String, display: Boolean, analyticsEvent: String) : this(
        title,
        display,
        FirebaseAnalyticsEvent.getEnum(analyticsEvent))
}
