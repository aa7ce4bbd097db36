package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val GameSearchSelectedChipIcon: @Composable () -> Unit = {
	// This has the same shape as the placeholder icon, but uses the label "Description"
	// and the chip's icon size.
	Icon(imageVector = Icons.Filled.Done, contentDescription = "Description", modifier = Modifier.size(FilterChipDefaults.IconSize))
}
