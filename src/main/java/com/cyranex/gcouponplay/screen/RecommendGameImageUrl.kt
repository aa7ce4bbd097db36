/*
 * Gives GlideImage the game's imageUrl as a lambda image model.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.RecommendGame

internal fun RecommendGameImageUrl(recommendGame: RecommendGame): () -> String = {
    recommendGame.imageUrl
}
