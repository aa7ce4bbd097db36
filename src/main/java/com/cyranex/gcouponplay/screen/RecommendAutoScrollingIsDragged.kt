package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.State

/** Reads whether the recommended games pager is currently being dragged. */
internal class RecommendAutoScrollingIsDragged(
    private val isDraggedState: State<Boolean>,
) : () -> Boolean {
    /**
     * Reads the state on every call, so callers get the current drag flag.
     */
    override fun invoke(): Boolean = isDraggedState.value
}
