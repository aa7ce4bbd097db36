package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.cyranex.gcouponplay.R

/**
 * The title's "launcherIcon" inline content.
 */
internal val HomeTitleLauncherIcon: @Composable (String) -> Unit = { alternateText ->
	/**
	 * alternateText is never read, so the image is the same for every input.
	 */
	Image(
		painterResource(R.drawable.img_launcher_transparency),
		"Icon",
		Modifier.fillMaxSize()
	)
}
