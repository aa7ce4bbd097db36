/*
 * Draws a game icon as a square of size dp clipped to shape, either a remote image loaded through
 * Glide with a crossfade or a tinted placeholder box. The empty-URL path, the failure slot and the
 * loading slot each build the same placeholder, with the same size, clip and 20%-alpha onSurface
 * tint, so the fallback fills the same footprint as the image.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

/**
 * Shows the game's logo loaded from [logoUrl]. While loading, on failure or when no
 * URL is given, a tinted box with [iconTitle] is shown instead.
 */
@Composable
fun GameAppIcon(
    logoUrl: String,
    iconTitle: String = "",
    size: Float = 50f,
    shape: Shape = CircleShape,
) {
    // Only the exact empty string skips Glide and makes no request; a whitespace-only URL is still
    // passed to Glide.
    if (logoUrl.isEmpty()) {
        // Clip comes before background so the tint is painted inside the shape; with the defaults
        // this is a 50.dp circle.
        Box(
            modifier = Modifier
                .size(size.dp)
                .clip(shape)
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center
        ) {
            // With the default empty iconTitle the box shows only the tint and no text.
            Text(iconTitle)
        }
    } else {
        // The image is clipped to the same shape as the placeholders, and the crossfade plugin
        // fades it in once it loads.
        GlideImage(
            imageModel = { logoUrl },
            modifier = Modifier
                .size(size.dp)
                .clip(shape),
            component = rememberImageComponent {
                +CrossfadePlugin()
            },
            failure = {
                Box(
                    modifier = Modifier
                        .size(size.dp)
                        .clip(shape)
                        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) {
                    // Used when Glide cannot load the URL, so a broken logo falls back to the
                    // title.
                    Text(iconTitle)
                }
            },
            loading = {
                Box(
                    modifier = Modifier
                        .size(size.dp)
                        .clip(shape)
                        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) {
                    // Shown while the request is in flight, then replaced by the loaded image.
                    Text(iconTitle)
                }
            }
        )
    }
}
