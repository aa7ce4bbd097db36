/*
 * Mutable account and sub strings, which default to empty.
 */
package com.cyranex.gcouponplay.domain.coupon

data class GameAccountDto(
    var account: String = "",
    var sub: String = "",
) {
    constructor(account: String) : this(account, "")
}
