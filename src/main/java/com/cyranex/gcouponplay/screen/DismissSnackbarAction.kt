package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState

/** Dismisses the snackbar currently shown, if any. */
internal class DismissSnackbarAction(
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no snackbar is showing, since the data is null then.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
