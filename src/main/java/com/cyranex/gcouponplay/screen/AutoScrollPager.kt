package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel
import com.google.accompanist.pager.PagerState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun autoScrollPager(isDragged: Boolean, pagerState: PagerState,
                                     viewModel: PreRegistrationDetailViewModel) {
    // When dragged, returns at once and no auto-scroll runs.
    if (!isDragged) {
        while(true) {
            // Waits 4 seconds before each advance, including the first.
            delay(4000L)

            try {
                val current = pagerState.currentPage
                // Wrap around to the first page after the last one
                val index = if (current + 1 >= viewModel.items.value.size) 0 else current + 1
                pagerState.animateScrollToPage(index, 0.0f)
            } catch (e: CancellationException) {
                // A cancelled scroll is ignored and the loop goes on
            }
        }
    }
}
