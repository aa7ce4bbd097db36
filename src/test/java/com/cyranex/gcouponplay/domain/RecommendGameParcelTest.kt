/*
 * Checks that a RecommendGame survives the path saved state takes: it is put in a Bundle, the
 * Bundle is flattened into a Parcel, the parcel is rewound and read back through Bundle.CREATOR,
 * and the game taken out must equal the one put in.
 */
package com.cyranex.gcouponplay.domain

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pre-registration tab hands the tapped game to its detail through the saved state (a Bundle). */
@RunWith(RobolectricTestRunner::class)
class RecommendGameParcelTest {

    @Test
    fun gameSurvivesTheSavedStateParcel() {
        // Every field is set away from a plain default, including the last reward type, so a field
        // dropped or misordered in the parcel code would break equality.
        val game = RecommendGame(
            rewardType = RecommendGameRewardType.values().last(), howReceive = "메일함", display = false,
            gameId = "g1", appName = "Game", no = 3, order = 2, promotionId = "p7", landingType = "browser"
        )
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("recommendGame", game) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The read Bundle unparcels its values with its own class loader, so that loader is set to
        // the one that loaded RecommendGame before getParcelable runs.
        val back = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = RecommendGame::class.java.classLoader }
        @Suppress("DEPRECATION")
        assertEquals(game, back.getParcelable<RecommendGame>("recommendGame"))
        parcel.recycle()
    }
}
