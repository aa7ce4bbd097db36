/*
 * Copies a coupon code to the clipboard, then shows a snackbar with the copy message followed by
 * the code in brackets.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * 클립보드 복사
 */
internal suspend fun copyCouponText(
    clipboardManager: ClipboardManager,
    text: String,
    snackbarHostState: SnackbarHostState,
    copyMessage: String
) {
    // The clipboard is set before the suspending snackbar call, so the copy stays in place even if
    // the coroutine is cancelled while the snackbar is showing.
    clipboardManager.setText(AnnotatedString(text))

    // 스낵바 표시
    snackbarHostState.showSnackbar("$copyMessage  [ $text ]")
}
