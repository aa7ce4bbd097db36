/*
 * Immutable description of one tab: its name, kind, URL, content type, and input placeholders that
 * default to Korean labels.
 */
package com.cyranex.gcouponplay.domain.coupon

data class Tab(
    val name: String = "",
    val type: Type = Type.Coupon,
    val url: String = "",
    val contentType: ContentType = ContentType.Button,
    val accountPlaceholder: String = "계정",
    val subPlaceholder: String = "서버",
)
