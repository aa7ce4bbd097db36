package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

import pk.a1_2

private class CouponListCardClick(
    private val onCouponCard: (String) -> a1_2,
    private val item: GiftCode,
) : () -> Unit {
    /**
     * Hands the callback only the coupon code; the a1_2 result is dropped.
     */
    override fun invoke() {
        onCouponCard(item.code)
    }
}
