package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.Response
import com.google.accompanist.pager.PagerState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Moves the pager to the next page every 4 seconds, wrapping around to the
 * first page, unless the pager is being dragged.
 */
private suspend fun autoScrollRecommendGames(
    pagerState: PagerState,
    response: Response<RecommendGames>,
    isDragged: Boolean
) {
    // A drag at call time means the loop never starts; scrolling resumes only if this is called
    // again.
    if (isDragged) return
    while (true) {
        delay(4_000)
        try {
            // Wraps to page 0 after the last game: with 3 games, page 2 goes to 0. Throws unless
            // the response is Success.
            val nextPage = if (pagerState.currentPage + 1 >= (response as Response.Success).data.games.size) 0 else pagerState.currentPage + 1
            pagerState.animateScrollToPage(nextPage)
        } catch (e: CancellationException) {}
    }
}
