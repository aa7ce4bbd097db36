/*
 * Groups Affiliation entries with their shared properties, both empty by default.
 */
package com.cyranex.gcouponplay.domain

data class Affiliations(
    var games: List<Affiliation> = listOf(),
    var properties: AffiliationProperties = AffiliationProperties(),
)
