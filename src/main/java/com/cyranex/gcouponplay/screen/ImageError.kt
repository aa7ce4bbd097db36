package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.ui.unit.LayoutDirection

/**
 * The failure slot of an image request. The body reads neither the image scope nor the failure
 * state.
 */
internal val ImageError: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
	// Inlined column layout that holds the error text
	Column(
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// This is a fixed English literal, while the other texts load R.string resources.
		Text("image request failed.")
	}
}
