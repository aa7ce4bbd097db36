/*
 * Keyboard-action handler for the account field: when Done fires, it clears focus through the
 * given FocusManager and ignores the KeyboardActionScope argument.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * Anonymous lambda for account onDone action.
 */
private class ClearFocusOnAccountDone(
    private val localFocusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        localFocusManager.clearFocus()
    }
}
