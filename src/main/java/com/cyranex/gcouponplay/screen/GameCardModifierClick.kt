package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.SupportGame

/** Game card click action; passes "gameId/gameName" to [onGameCard]. */
internal class GameCardModifierClick(
    private val onGameCard: (String) -> Unit,
    private val item: SupportGame
) : () -> Unit {
    override fun invoke() {
        // Example: gameId 7 and gameName Foo give "7/Foo".
        onGameCard("${item.gameId}/${item.gameName}")
    }
}
