/*
 * Screen settings pairing coupon input settings with tabs, empty by default.
 */
package com.cyranex.gcouponplay.domain.coupon

data class CouponScreenProperties(
    val couponInput: CouponInput = CouponInput(),
    val tabs: List<Tab> = emptyList()
)
