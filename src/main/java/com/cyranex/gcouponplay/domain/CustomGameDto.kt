/*
 * Pairs a game id with its name, both empty by default.
 */
package com.cyranex.gcouponplay.domain

data class CustomGameDto(
    val gameId: String = "",
    val gameName: String = "",
) {
}
