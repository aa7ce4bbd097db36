/*
 * Binds affiliation links to a URI pattern whose last path segment is captured as the gameId
 * argument.
 */
package com.cyranex.gcouponplay.navigation

import androidx.navigation.NavDeepLinkDslBuilder

object AffiliationDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://www.app.example/affiliation/{gameId}"
    }
}
