package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

import kotlinx.coroutines.Job

private class CouponCardClick(
    private val onCouponCard: (String) -> Job,
    private val item: GiftCode,
) : () -> Unit {
    /**
     * Passes only item.code, not the GiftCode itself; the Job result is dropped.
     */
    override fun invoke() {
        onCouponCard(item.code)
    }
}
