/*
 * Keyboard-action handler for the sub field: on Done it clears focus through the given
 * FocusManager, with the KeyboardActionScope argument left unused.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * Anonymous lambda for sub onDone action.
 */
private class ClearFocusOnSubDone(
    private val localFocusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        localFocusManager.clearFocus()
    }
}
