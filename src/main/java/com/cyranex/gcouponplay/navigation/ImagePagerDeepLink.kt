/*
 * Deep-link block usable wherever a NavDeepLinkDslBuilder lambda is expected; it only sets a fixed
 * URI pattern, and the companion holds one shared instance.
 */
package com.cyranex.gcouponplay.navigation

import androidx.navigation.NavDeepLinkDslBuilder

class ImagePagerDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    companion object {
        val imagePagerDeepLink = ImagePagerDeepLink()
    }

    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://www.app.example/imagePager"
    }
}
