/*
 * Holds an action string and package name, both defaulting to empty.
 */
package com.cyranex.gcouponplay.domain

data class PackageReceiver(
    val action: String = "",
    val packageNm: String = ""
)
