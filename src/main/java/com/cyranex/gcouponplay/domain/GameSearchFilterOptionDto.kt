/*
 * Groups three string lists, ranking, couponUsage and newService, each defaulting to an empty
 * list.
 */
package com.cyranex.gcouponplay.domain

data class GameSearchFilterOptionDto(
    var ranking: List<String> = listOf(),
    var couponUsage: List<String> = listOf(),
    var newService: List<String> = listOf()
)
