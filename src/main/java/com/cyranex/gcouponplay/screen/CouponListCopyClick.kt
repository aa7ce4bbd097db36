/*
 * Binds the coupon's code to onCopy as a no-argument handler, dropping onCopy's result.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

private class CouponListCopyClick(
    private val onCopy: (String) -> Any,
    private val item: GiftCode,
) : () -> Unit {
    override fun invoke() {
        onCopy(item.code)
    }
}
