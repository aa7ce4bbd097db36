/*
 * Binds the coupon's code to onInputCoupon, giving a no-argument click handler.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

private class CouponListInputClick(
    private val onInputCoupon: (String) -> Unit,
    private val item: GiftCode,
) : () -> Unit {
    override fun invoke() {
        onInputCoupon(item.code)
    }
}
