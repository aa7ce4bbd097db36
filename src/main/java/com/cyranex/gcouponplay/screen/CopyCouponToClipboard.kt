package com.cyranex.gcouponplay.screen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.copyCouponToClipboard(
    clipboardManager: ClipboardManager,
    targetCoupon: MutableState<String>,
    snackbarHostState: SnackbarHostState,
    copyMessage: String,
    context: Context
) {
    clipboardManager.setText(AnnotatedString(targetCoupon.value))
    // The clipboard is set before either message appears; each message gets its own coroutine, so
    // the toast never waits for the snackbar call to return.
    launch { showCopiedSnackbar(snackbarHostState, copyMessage, targetCoupon) }
    launch { showCopiedToast(context) }
}
