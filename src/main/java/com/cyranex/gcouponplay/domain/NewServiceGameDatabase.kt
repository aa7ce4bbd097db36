/*
 * Holds two NewServiceGameDto lists, first and second, with one shared NewServiceGameProperties;
 * every field has a default, so no-argument construction works.
 */
package com.cyranex.gcouponplay.domain

data class NewServiceGameDatabase(
    var first: List<NewServiceGameDto> = listOf(),
    var second: List<NewServiceGameDto> = listOf(),
    var properties: NewServiceGameProperties =
        NewServiceGameProperties()
)
