package com.cyranex.gcouponplay.screen

import a7.b_2
import t0.g_2
import z.l_2

/**
 * Anonymous lambda for account onDone action.
 */
private class ClearFocusOnAccountDone(
    private val localFocusManager: g_2,
) : (l_2) -> Unit {
    override fun invoke(scope: l_2) {
        // Same call as the sub field's onDone; the scope argument is ignored.
        b_2.b(localFocusManager, false, 1, null)
    }
}
