/*
 * Keeps the games list, pager state and callback, and when invoked calls Pager.a with games.size
 * pages, pagerState and a page lambda wrapping AffiliationPageLambda.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composer
import com.cyranex.gcouponplay.domain.Affiliation
import com.google.accompanist.pager.Pager
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Lambda

internal class AffiliationPagerLambda(private val games: List<Affiliation>, private val pagerState: PagerState, private val onAffiliation: (
    Affiliation) -> Unit) :
    Lambda<Unit>(3), Function3<v.d_2, Composer, Int, Unit> {
    override fun invoke(itemScope: v.d_2, composer: Composer, changed: Int) {
        // Example: changed 16 gives 16 and 0x51 = 16, so if composer.t() is true only composer.A()
        // runs; changed 17 gives 17 and reaches Pager.a.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        }
        else {
            Pager.a(games.size, null, pagerState, false, 16f, oa.d_2.h(24f, 0f, 2), null, null, null, false, m0.b_2.a(composer, 1903805126, AffiliationPageLambda(games, onAffiliation)), composer, 221184, 6, 970)
        }

    }

}
