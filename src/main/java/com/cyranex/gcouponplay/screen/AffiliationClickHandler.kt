package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.Affiliation
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.HomeViewModel
import z3.k_2

// com.cyranex.gcouponplay.screen.AffiliationClickHandler
internal class AffiliationClickHandler(
    private val navController: k_2,
    private val viewModel: HomeViewModel
) : (Affiliation) -> Unit {

    override operator fun invoke(affiliation: Affiliation) {
        // Stored under the key "affiliation" before navigating, so the entry holds it first;
        // skipped if either step returns null.
        navController.f()?.a()?.c("affiliation", affiliation)
        viewModel.logEvent(FirebaseAnalyticsEvent.AFFILIATION, affiliation.gameId)
        // Route is "affiliation/" plus gameId, so gameId 7 gives "affiliation/7".
        navController.navigate("affiliation/" + affiliation.gameId)
    }
}
