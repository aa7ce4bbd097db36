package com.cyranex.gcouponplay.screen

import ci.q_2
import com.cyranex.gcouponplay.R
import kotlin.jvm.internal.Lambda
import pk.c0_2

/**
 * K shows the favorite_games string as a gameCardSubTitle, the same way HomeScreenLambda3 shows
 * installed_games.
 */
internal object HomeScreenLambda5 : Lambda<sh.e>(3),
    q_2<v.d_2, androidx.compose.runtime.a_2, Int, sh.e> {
    override fun K(
        scope: v.d_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int
    ): sh.e {
        // Changed 0 masks with 81 to 0, not 16, so the subtitle is drawn.
        if ((changed and 81) != 16 || !composer.t()) {
            gameCardSubTitle(c0_2.B0(R.string.favorite_games, composer), composer, 0)
        } else
            composer.A()
        return sh.e.a
    }
}
