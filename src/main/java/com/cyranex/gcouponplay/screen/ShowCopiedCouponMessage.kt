/*
 * Shows a snackbar with the copy message and the current coupon, suspending until the snackbar
 * closes.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend fun showCopiedCouponMessage(
    snackbarHostState: SnackbarHostState,
    copyMessage: String,
    targetCoupon: MutableState<String>,
) {
  snackbarHostState.showSnackbar(
      message = buildString {
        append(copyMessage)
        append("  [ ")
        append(targetCoupon.value)
        append(" ]")
      })
}
