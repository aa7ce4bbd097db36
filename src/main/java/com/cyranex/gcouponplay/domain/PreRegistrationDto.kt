/*
 * Pre-registration entry that is displayed by default, with image, target link and title.
 */
package com.cyranex.gcouponplay.domain

data class PreRegistrationDto(
    var display: Boolean = true,

    var imageUrl: String = "",

    var targetUrl: String = "",

    var title: String = ""
)
