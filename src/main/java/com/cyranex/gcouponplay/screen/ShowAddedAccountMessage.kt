/*
 * Shows the added-account message in a snackbar, suspending until the snackbar is dismissed or the
 * coroutine is cancelled.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState

internal suspend fun showAddedAccountMessage(
    snackbarHostState: SnackbarHostState,
    addedAccountMessage: String
) {
    snackbarHostState.showSnackbar(addedAccountMessage)
}
