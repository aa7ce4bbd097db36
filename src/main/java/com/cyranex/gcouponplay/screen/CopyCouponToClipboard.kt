/*
 * Copies the current coupon text to the clipboard, then starts the snackbar message and a toast as
 * two child coroutines of the caller's scope, so both notices run side by side and the function
 * returns without waiting for either.
 */
package com.cyranex.gcouponplay.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.cyranex.gcouponplay.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.copyCouponToClipboard(
    clipboardManager: ClipboardManager,
    targetCoupon: MutableState<String>,
    snackbarHostState: SnackbarHostState,
    copyMessage: String,
    context: Context
) {
    // The coupon value is read once, here, so later changes to targetCoupon don't alter what was
    // copied.
    clipboardManager.setText(AnnotatedString(targetCoupon.value))
    launch { showCopiedCouponMessage(snackbarHostState, copyMessage, targetCoupon) }
    launch { showCopiedToast(context) }
}

// The copy message as a short toast, shown beside the snackbar.
private fun showCopiedToast(context: Context) {
    Toast.makeText(context, R.string.copy_message, Toast.LENGTH_SHORT).show()
}
