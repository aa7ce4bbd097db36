/*
 * Bundles the game list with its section-wide settings, both defaulting to empty.
 */
package com.cyranex.gcouponplay.domain

data class RecommendGames (
    var games: List<RecommendGame> = listOf(),
    var properties: RecommendGamesProperties = RecommendGamesProperties()
)
