/*
 * Builds a no-argument click handler that passes the captured event type and game to
 * onPreRegistrationDetail.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.RecommendGame

internal fun PreRegistrationDetailClick(
    onPreRegistrationDetail: (String, RecommendGame) -> Unit,
    eventGameType: String,
    recommendGame: RecommendGame
): () -> Unit = {
    onPreRegistrationDetail(eventGameType, recommendGame)
}
