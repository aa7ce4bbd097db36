/*
 * Supplies a new empty-text MutableState on each call, so every caller gets its own snackbar
 * message holder.
 */
package com.cyranex.gcouponplay.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DefaultSnackbarMessage : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(
            ""
        )
    }
}
