/*
 * Binds one Affiliation to a callback, giving a no-argument click action that passes that
 * affiliation to onAffiliation.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.Affiliation

// com.cyranex.gcouponplay.screen.AffiliationItemClick
internal class AffiliationItemClick(
    val onAffiliation: (Affiliation) -> Unit,
    val affiliation: Affiliation
) : () -> Unit {

    override operator fun invoke() {
        this.onAffiliation.invoke(this.affiliation)
    }
}
