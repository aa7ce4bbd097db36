/*
 * Pairs introduction text with a list of Medium entries, empty by default.
 */
package com.cyranex.gcouponplay.domain

data class PlayStore(
    var introduction: String = "",
    var media: List<Medium> = listOf()
)
