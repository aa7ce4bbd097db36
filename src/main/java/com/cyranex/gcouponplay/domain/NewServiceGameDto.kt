/*
 * Holds a game's id and name with a display flag that defaults to true.
 */
package com.cyranex.gcouponplay.domain

data class NewServiceGameDto(
    var gameId: String = "",
    var gameName: String = "",
    var display: Boolean = true
)
