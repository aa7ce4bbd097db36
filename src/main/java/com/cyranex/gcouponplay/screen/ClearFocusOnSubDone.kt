package com.cyranex.gcouponplay.screen

import a7.b_2
import t0.g_2
import z.l_2

/**
 * Anonymous lambda for sub onDone action.
 */
private class ClearFocusOnSubDone(
    private val localFocusManager: g_2,
) : (l_2) -> Unit {
    override fun invoke(scope: l_2) {
        // The scope argument is ignored; only the captured localFocusManager affects the call.
        b_2.b(localFocusManager, false, 1, null)
    }
}
