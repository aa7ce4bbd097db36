/*
 * Holds a post's numeric id, title and body, plus a display flag that defaults to true.
 */
package com.cyranex.gcouponplay.domain

data class HomePostDto(
    val postId: Long = 0,
    var title: String = "",
    var body: String = "",
    var display: Boolean = true
)
