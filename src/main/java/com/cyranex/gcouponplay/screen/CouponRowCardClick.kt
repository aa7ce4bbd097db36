package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

import kotlinx.coroutines.Job

private class CouponRowCardClick(
    private val onCouponCard: (String) -> Job,
    private val item: GiftCode,
) : () -> Unit {
    /**
     * Sends only the code string; the Job result is not used.
     */
    override fun invoke() {
        onCouponCard(item.code)
    }
}
