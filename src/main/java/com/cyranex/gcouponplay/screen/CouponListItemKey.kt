package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

// Coupon list items have no content type.
object CouponListItemKey : (GiftCode) -> Any? {
    /**
     * Returns null for every coupon, whatever its fields.
     */
    override fun invoke(giftCode: GiftCode): Any? = null
}
