/*
 * Binds coupon links to a URI pattern capturing two path segments as the gameId and gameNm
 * arguments.
 */
package com.cyranex.gcouponplay.navigation

import androidx.navigation.NavDeepLinkDslBuilder

object CouponDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://www.app.example/coupon/{gameId}/{gameNm}"
    }
}
