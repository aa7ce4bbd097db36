/*
 * Shows the added-account message in the given snackbar host. run suspends until the snackbar is
 * dismissed.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState

class ShowAddedAccountSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val addedAccountMessage: String
) {
    suspend fun run() {
        snackbarHostState.showSnackbar(addedAccountMessage)
    }
}
