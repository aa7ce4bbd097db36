package com.cyranex.gcouponplay.screen

import kotlinx.coroutines.Job

/**
 * Adapts a coupon callback into a no-argument click handler bound to one coupon.
 */
private class AdConfirmCouponClick(
    private val onClick: (String) -> Job,
    private val coupon: String,
) : () -> Unit {
    /**
     * The Job result is dropped, so this still fits () -> Unit.
     */
    override fun invoke() {
        onClick(coupon)
    }
}
