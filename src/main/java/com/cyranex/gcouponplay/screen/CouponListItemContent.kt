package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.coupon.GiftCode

class CouponListItemContent(
    private val contentType: (GiftCode) -> Any?,
    private val items: List<GiftCode>,
) : (Int) -> Any? {
    /**
     * index must lie within items; otherwise the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
