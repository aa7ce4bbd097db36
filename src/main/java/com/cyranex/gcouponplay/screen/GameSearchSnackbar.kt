/*
 * Draws the snackbar inset 16dp on each side and 64dp from the bottom. GameSearchSnackbarMessage
 * supplies the text from the snackbar data.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val GameSearchSnackbar: @Composable (SnackbarData) -> Unit = { data ->
	val horizontalPadding = 16.dp
	Snackbar(
		modifier = Modifier
			.padding(start = horizontalPadding, end = horizontalPadding, bottom = 64.dp),
		content = GameSearchSnackbarMessage(data)
	)
}
