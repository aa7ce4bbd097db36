/*
 * One account's coupon input outcome; game response code starts as READY.
 */
package com.cyranex.gcouponplay.domain.coupon

data class CouponInputResult(
    var responseCode: Int,
    var message: String,
    var account: String,
    var gameResponseCode: String = "READY"
)
