package com.cyranex.gcouponplay.screen

import runtime.support.c1_2

/** Reads whether the affiliation pager is currently being dragged. */
internal class AffiliationAutoScrollingIsDragged(
    private val isDraggedState: c1_2<Boolean>,
) : () -> Boolean {
    /**
     * Reads the state on every call, so callers get the current drag flag.
     */
    override fun invoke(): Boolean = isDraggedState.value
}
