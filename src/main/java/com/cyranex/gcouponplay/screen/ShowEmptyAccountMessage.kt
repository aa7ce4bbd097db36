/*
 * Shows the given message in a snackbar and suspends until it closes, ignoring the result.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState

suspend fun showEmptyAccountMessage(
    snackbarHostState: SnackbarHostState,
    emptyAccountMessage: String,
) {
    snackbarHostState.showSnackbar(emptyAccountMessage)
}
