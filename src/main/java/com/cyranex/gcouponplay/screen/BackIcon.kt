package com.cyranex.gcouponplay.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The back arrow of the image pager's top bar.
 */
internal val BackIcon: @Composable () -> Unit = {
	// GameSearchBackIcon makes the same call.
	Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로가기")
}
