/*
 * Mutable bundle of gift codes with screen and ad settings, each defaulted.
 */
package com.cyranex.gcouponplay.domain.coupon

data class CodeDatabase(
    var codes: List<GiftCode> = emptyList(),
    var screen: CouponScreenProperties = CouponScreenProperties(),
    var adProperties: CouponAdProperties = CouponAdProperties()
)
