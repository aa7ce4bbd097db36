package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * This is a function rather than a value because each lambda holds the snackbar data whose
 * message it shows.
 */
internal fun GameSearchSnackbarMessage(
	data: SnackbarData
): @Composable () -> Unit = {
	Text(data.visuals.message)
}
