/*
 * Input settings, disabled by default, holding a url and an action type.
 */
package com.cyranex.gcouponplay.domain.coupon

data class CouponInput(
    val enabled: Boolean = false,
    val url: String = "",
    val actionType: ActionType = ActionType.Direct
)
