/*
 * Mutable recommendation entry; display starts true and the other fields start as empty strings.
 */
package com.cyranex.gcouponplay.domain

data class RecommendDto(
    var display: Boolean = true,
    var imageUrl: String = "",
    var targetUrl: String = "",
    var title: String = "",
)
