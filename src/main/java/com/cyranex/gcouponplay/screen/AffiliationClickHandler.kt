/*
 * Handles an affiliation tap: saves the Affiliation in saved state, logs an analytics event with
 * its gameId, then navigates to that game's route; openAffiliation builds a handler and invokes it
 * once.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.Affiliation
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.HomeViewModel
import androidx.navigation.NavController

// com.cyranex.gcouponplay.screen.AffiliationClickHandler
internal class AffiliationClickHandler(
    private val navController: NavController,
    private val viewModel: HomeViewModel
) : (Affiliation) -> Unit {

    override operator fun invoke(affiliation: Affiliation) {
        // Stored on the entry that is current before navigating; the ?. calls skip storing when
        // there is no entry.
        navController.currentBackStackEntry?.savedStateHandle?.set("affiliation", affiliation)
        viewModel.logAnalyticsEvent(FirebaseAnalyticsEvent.AFFILIATION, affiliation.gameId)
        // A gameId of 42 gives the route "affiliation/42".
        navController.navigate("affiliation/" + affiliation.gameId)
    }
}

/** Home's affiliation banner. */
fun openAffiliation(navController: NavController, viewModel: HomeViewModel, affiliation: Affiliation) =
    AffiliationClickHandler(navController, viewModel)(affiliation)
