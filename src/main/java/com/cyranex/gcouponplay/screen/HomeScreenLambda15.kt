package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Success content of a recommended game's image.
 */
internal val HomeScreenLambda15: @Composable BoxScope.(GlideImageState.Success) -> Unit = { imageState ->
    val bitmap = imageState.imageBitmap
    // A null bitmap emits nothing at all, with no box and no placeholder. The slot stays
    // empty for that pass.
    if (bitmap != null) {
        // Box that centers the loaded image
        Box {
            Image(
                bitmap,
                "Recommend Game Image",
                Modifier.align(Alignment.Center)
            )
        }
    }
}
