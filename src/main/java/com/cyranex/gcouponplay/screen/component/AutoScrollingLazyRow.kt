/*
 * Shows a horizontal row that keeps scrolling by itself until the user drags it, and resumes when
 * the drag ends. Values are wrapped in ScrollItem and padded by fillIfSmall so a short list still
 * fills the row. The row looks endless because items already scrolled past are moved to the end
 * whenever the last item is composed.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import model.ScrollItem

@Composable
fun <T> AutoScrollingLazyRow(
    list: List<T>,
    modifier: Modifier = Modifier,
    itemContent: @Composable (T) -> Unit
) {
    val state = rememberLazyListState()
    // Keyed on list, so a new list rebuilds the items and drops any earlier reordering.
    var scrollItems by remember(list) {
        mutableStateOf(list.map { ScrollItem(it) }.fillIfSmall(list))
    }

    val isDraggedState = state.interactionSource.collectIsDraggedAsState()

    LaunchedEffect(isDraggedState) {
        // collectLatest cancels the endless loop below as soon as a new drag state arrives, and
        // starts a new loop when dragging stops.
        snapshotFlow { isDraggedState.value }
            .collectLatest { dragged ->
                // Keep scrolling for as long as the user is not dragging the row
                if (!dragged) {
                    while (true) {
                        val animationSpec = tween<Float>(
                            durationMillis = 100,
                            easing = LinearEasing,
                        )
                        // Each pass animates 0 to 24 px over 100 ms, or about 240 px per second.
                        // scrollBy returns only what it consumed, so each frame scrolls just the
                        // remaining delta.
                        var previousValue = 0f
                        // A real drag can interrupt this scroll because it mutates at the same
                        // priority.
                        state.scroll(scrollPriority = MutatePriority.UserInput) {
                            animate(0f, 24f, animationSpec = animationSpec) { value, _ ->
                                previousValue += scrollBy(value - previousValue)
                            }
                        }
                    }
                }
            }
    }

    LazyRow(
        modifier = modifier,
        state = state,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemsIndexed(scrollItems, key = { _, item -> item.id }) { index, item ->
            itemContent(item.value)
            // Once the last item is composed, move the already scrolled-past items to the end
            if (index == scrollItems.lastIndex) {
                // Rotates the list, e.g. 16 items with first visible index 5 become 5..15 followed
                // by 0..4; the stable keys keep the visible items in place.
                val firstVisibleIndex = state.firstVisibleItemIndex
                val lastPart = scrollItems.subList(0, firstVisibleIndex)
                val firstPart = scrollItems.subList(firstVisibleIndex, scrollItems.size)
                scrollItems = firstPart + lastPart
            }
        }
    }
}

/**
 * Cycles through the source until there are 16 entries, e.g. a,b,c becomes a,b,c,a,b,c… An empty
 * source is returned unchanged, which avoids an endless loop.
 */
private fun <T> List<ScrollItem<T>>.fillIfSmall(item: List<T>): List<ScrollItem<T>> {
    val threshold = 16
    return if (this.size < threshold && item.isNotEmpty()) {
        val list = this.toMutableList()
        var i = 0
        while (list.size != threshold) {
            if (i > item.size - 1) {
                i = 0
            }
            list += ScrollItem(item[i])
            i++
        }
        list
    } else {
        this
    }
}
