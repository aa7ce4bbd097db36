package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.cyranex.gcouponplay.domain.Affiliation
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

/**
 * Builds one pager page per entry in games. Every page is drawn by AffiliationCard and
 * shares pagerState.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun AffiliationPagerLambda(games: List<Affiliation>, pagerState: PagerState, onAffiliation: (
    Affiliation) -> Unit) {
    HorizontalPager(
        count = games.size,
        state = pagerState,
        itemSpacing = 16.dp,
        contentPadding = PaddingValues(horizontal = 24.dp)
    ) { page ->
        AffiliationCard(games[page], onAffiliation)
    }
}
