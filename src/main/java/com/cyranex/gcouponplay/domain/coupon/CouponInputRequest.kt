/*
 * Mutable request that applies one coupon to a list of game accounts.
 */
package com.cyranex.gcouponplay.domain.coupon

data class CouponInputRequest(
    var gameId: String,
    var accountList: List<GameAccountDto>,
    var coupon: String,
    var language: String = ""
)
