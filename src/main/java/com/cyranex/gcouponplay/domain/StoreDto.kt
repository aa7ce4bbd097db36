/*
 * Bundles installer, package name and game name strings, each defaulting to empty.
 */
package com.cyranex.gcouponplay.domain

data class StoreDto(
    var installer: String = "",
    var packageNm: String = "",
    var gameName: String = ""
)
