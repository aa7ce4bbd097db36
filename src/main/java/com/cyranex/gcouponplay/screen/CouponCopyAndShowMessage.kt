/*
 * Copies a coupon code to the clipboard, then shows a caller-supplied snackbar message.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

private suspend fun copyCouponAndShowMessage(
  clipboardManager: ClipboardManager,
  targetCoupon: String,
  snackbarHostState: SnackbarHostState,
  addedAccountMessage: String,
) {
  clipboardManager.setText(AnnotatedString(targetCoupon))
  // showSnackbar suspends until the message is dismissed, so this function returns only then.
  snackbarHostState.showSnackbar(
    addedAccountMessage
  )
}
