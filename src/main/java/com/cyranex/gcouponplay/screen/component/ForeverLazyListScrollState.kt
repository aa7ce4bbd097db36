/*
 * Builds the starting LazyListState for a list by looking up the entry stored under key in
 * LazyListStateRegistry and reusing its index and offset when they exist, or else falling back to
 * the given initial values.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.lazy.LazyListState

internal class ForeverLazyListScrollState constructor(
    private val key: String,
    private val params: String,
    private val initialFirstVisibleItemIndex: Int,
    private val initialFirstVisibleItemScrollOffset: Int,
) : () -> LazyListState {
    override fun invoke(): LazyListState {
        // A saved position is only reused when it was stored for the same params
        val saved = LazyListStateRegistry.states[key].takeIf { it?.params == params }

        // When the key has no entry, or its entry was stored with other params, saved is null and
        // the list opens at initialFirstVisibleItemIndex and initialFirstVisibleItemScrollOffset.
        return LazyListState(
            firstVisibleItemIndex = saved?.index ?: initialFirstVisibleItemIndex,
            firstVisibleItemScrollOffset = saved?.offset
                ?: initialFirstVisibleItemScrollOffset,
        )
    }
}
