/*
 * A check mark for a switch thumb, kept as a composable value. A null contentDescription marks the
 * icon as decorative, so accessibility services do not announce it.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val GameSearchSwitchThumbIcon: @Composable () -> Unit = {
	// The switch thumb icon: no label, sized to the thumb.
	Icon(
		imageVector = Icons.Filled.Check,
		contentDescription = null,
		modifier = Modifier.size(SwitchDefaults.IconSize),
	)
}
