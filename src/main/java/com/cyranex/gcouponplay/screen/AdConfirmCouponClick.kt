package com.cyranex.gcouponplay.screen

import pk.a1_2

/**
 * Adapts a coupon callback into a no-argument click handler bound to one coupon.
 */
private class AdConfirmCouponClick(
    private val onClick: (String) -> a1_2,
    private val coupon: String,
) : () -> Unit {
    /**
     * The a1_2 result is dropped, so this still fits () -> Unit.
     */
    override fun invoke() {
        onClick(coupon)
    }
}
