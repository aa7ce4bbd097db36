package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

import kotlinx.coroutines.Job

private class CouponListCardClick(
    private val onCouponCard: (String) -> Job,
    private val item: GiftCode,
) : () -> Unit {
    /**
     * Hands the callback only the coupon code; the Job result is dropped.
     */
    override fun invoke() {
        onCouponCard(item.code)
    }
}
