/*
 * Settings for how affiliations are shown, with an analytics event that defaults to AFFILIATION.
 */
package com.cyranex.gcouponplay.domain

data class AffiliationProperties(
    val title: String = "",
    val display: Boolean = false,
    var analyticsEvent: FirebaseAnalyticsEvent = FirebaseAnalyticsEvent.AFFILIATION,
) {
    /**
     * Accepts the event as a string and resolves it through FirebaseAnalyticsEvent.getEnum.
     */
    constructor(title: String, display: Boolean, analyticsEvent: String) : this(
        title,
        display,
        FirebaseAnalyticsEvent.getEnum(analyticsEvent)
    )
}
