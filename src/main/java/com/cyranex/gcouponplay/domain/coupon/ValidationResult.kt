/*
 * Immutable outcome of a check: whether it passed, plus a message.
 */
package com.cyranex.gcouponplay.domain.coupon

data class ValidationResult(
    val validated: Boolean,
    val message: String
)
