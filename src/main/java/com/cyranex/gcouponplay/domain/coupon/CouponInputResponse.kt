/*
 * Response that starts at status 0 with an empty result list.
 */
package com.cyranex.gcouponplay.domain.coupon

data class CouponInputResponse(
    var status: Int = 0,
    var statusText: String = "Excuting",
    var data: List<CouponInputResult> = listOf()
)
