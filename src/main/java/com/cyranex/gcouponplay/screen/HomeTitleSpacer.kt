package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The title's "spacer" inline content.
 */
internal val HomeTitleSpacer: @Composable (String) -> Unit = { alternateText ->
	/**
	 * alternateText is never read, so the same call runs for every string.
	 */
	Spacer(Modifier)
}
