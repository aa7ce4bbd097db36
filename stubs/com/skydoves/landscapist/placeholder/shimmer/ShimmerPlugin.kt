// Stand-in for landscapist-placeholder's ShimmerPlugin (com.github.skydoves:landscapist-placeholder,
// not served here), written against the served landscapist 2.1.0 ImagePlugin.LoadingStatePlugin:
// while the image loads, a highlight band sweeps across the base colour.
package com.skydoves.landscapist.placeholder.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.plugins.ImagePlugin

/**
 * Paints the base colour and then a diagonal gradient band whose start slides from one width left
 * of the box to its right edge over each durationMillis, restarting each time; compose returns the
 * plugin itself.
 */
data class ShimmerPlugin(
    val baseColor: Color,
    val highlightColor: Color,
    val durationMillis: Int = 650,
) : ImagePlugin.LoadingStatePlugin {

    @Composable
    override fun compose(modifier: Modifier, imageOptions: ImageOptions?): ImagePlugin {
        val sweep by rememberInfiniteTransition(label = "shimmer").animateFloat(
            initialValue = -1f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(durationMillis, easing = LinearEasing), RepeatMode.Restart),
            label = "shimmer",
        )
        Box(modifier.drawBehind {
            val x = size.width * sweep
            drawRect(baseColor)
            drawRect(Brush.linearGradient(listOf(baseColor, highlightColor, baseColor), Offset(x, 0f), Offset(x + size.width, size.height)))
        })
        return this
    }
}
