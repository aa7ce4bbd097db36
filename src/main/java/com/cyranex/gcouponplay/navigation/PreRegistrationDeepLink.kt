/*
 * Sets a deep-link URI pattern whose three placeholders become the gameId, eventGameType and
 * promotionId arguments read by the pre-registration detail route.
 */
package com.cyranex.gcouponplay.navigation

import androidx.navigation.NavDeepLinkDslBuilder

object PreRegistrationDeepLink :
    (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern =
            "https://www.app.example/pre_registration/{gameId}/{eventGameType}/{promotionId}"
    }

}
