package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The affiliation banner's failure content.
 */
internal val HomeScreenLambda16: @Composable BoxScope.(GlideImageState.Failure) -> Unit = { failure ->
    // Column holding the failure message
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is a fixed English literal rather than a string resource, so it does not follow
        // the device language.
        Text("image request failed.")
    }
}
