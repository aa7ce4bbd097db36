// Stand-in for landscapist-animation's CrossfadePlugin (com.github.skydoves:landscapist-animation,
// not served here), written against the served landscapist 2.1.0 ImagePlugin.PainterPlugin: the
// loaded image fades in over [duration] milliseconds.
package com.skydoves.landscapist.animation.crossfade

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.plugins.ImagePlugin

/**
 * Restarts a 0-to-1 alpha animation whenever the bitmap changes and wraps the painter so that each
 * draw reads the current alpha.
 */
data class CrossfadePlugin(val duration: Int = 250) : ImagePlugin.PainterPlugin {

    @Composable
    override fun compose(imageBitmap: ImageBitmap, painter: Painter): Painter {
        val alpha = remember(imageBitmap) { Animatable(0f) }
        LaunchedEffect(imageBitmap) { alpha.animateTo(1f, tween(duration)) }
        return remember(painter, alpha) { FadingPainter(painter) { alpha.value } }
    }

    private class FadingPainter(private val painter: Painter, private val alpha: () -> Float) : Painter() {
        override val intrinsicSize: Size get() = painter.intrinsicSize

        override fun DrawScope.onDraw() {
            with(painter) { draw(size, alpha = alpha()) }
        }
    }
}
