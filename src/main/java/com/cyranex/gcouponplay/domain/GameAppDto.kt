/*
 * Holds a game's id, name, coupon count as text and StoreDto list, all with defaults.
 */
package com.cyranex.gcouponplay.domain

data class GameAppDto(
    var gameId: String = "",
    val gameName: String = "",
    val couponCnt: String = "",
    val storeList: List<StoreDto> = listOf()
)
