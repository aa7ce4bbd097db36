/*
 * Builds the success content for a Glide image load of an affiliation. Once the bitmap is present,
 * it stacks three layers: the centered image, a 110 dp gradient strip along the bottom, and the
 * affiliation title in white. The zIndex values 2 and 3 keep the title above the gradient and both
 * above the image.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.cyranex.gcouponplay.domain.Affiliation
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.ui.unit.LayoutDirection

// com.cyranex.gcouponplay.screen.AffiliationImageContent
internal fun AffiliationImageContent(affiliation: Affiliation): @Composable BoxScope.(GlideImageState.Success) -> Unit =
    { imageState ->
        // No bitmap means nothing below is composed until the image loads.
        imageState.imageBitmap?.let { bitmap ->
            Box {
                Image(bitmap, "Affiliation", Modifier.align(Alignment.Center))
                // AffiliationGradientDraw fills this strip from transparent to half-opaque black,
                // so only the bottom 110 dp is darkened.
                Canvas(
                    Modifier
                        .zIndex(2.0f)
                        .fillMaxWidth()
                        .height(110.dp)
                        .align(Alignment.BottomCenter),
                    AffiliationGradientDraw
                )
                // Anchored bottom-start with 16 dp insets, which places the title inside the
                // darkened strip.
                Text(
                    affiliation.title,
                    Modifier
                        .zIndex(3.0f)
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
