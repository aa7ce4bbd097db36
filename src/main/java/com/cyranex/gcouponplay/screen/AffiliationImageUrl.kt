/*
 * Wraps an Affiliation as a no-argument function that returns its imageUrl, which may be null.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.Affiliation

// com.cyranex.gcouponplay.screen.AffiliationImageUrl
internal class AffiliationImageUrl(val affiliation: Affiliation) : () -> String? {

    override operator fun invoke(): String? {
        return this.affiliation.imageUrl
    }
}
