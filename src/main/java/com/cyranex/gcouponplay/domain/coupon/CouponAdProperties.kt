/*
 * Immutable ad settings; by default input, copy and account show, unblurred, frequency 1.
 */
package com.cyranex.gcouponplay.domain.coupon

data class CouponAdProperties(
    val applyBlur: Boolean = false,
    val showInput: Boolean = true,
    val showCopy: Boolean = true,
    val showAccount: Boolean = true,
    val useInputFrequency: Boolean = true,
    val adFrequency: Int = 1
)
