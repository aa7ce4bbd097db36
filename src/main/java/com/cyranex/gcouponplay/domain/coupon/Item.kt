/*
 * Pairs an item type with its amount, both held as strings.
 */
package com.cyranex.gcouponplay.domain.coupon

data class Item(
    var type: String = "",
    var amount: String = ""
)
