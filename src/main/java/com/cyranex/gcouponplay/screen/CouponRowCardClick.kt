package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

import pk.a1_2

private class CouponRowCardClick(
    private val onCouponCard: (String) -> a1_2,
    private val item: GiftCode,
) : () -> Unit {
    /**
     * Sends only the code string; the a1_2 result is not used.
     */
    override fun invoke() {
        onCouponCard(item.code)
    }
}
