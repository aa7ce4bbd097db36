package com.cyranex.gcouponplay.screen

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// com.cyranex.gcouponplay.screen.AffiliationGradientDraw
internal object AffiliationGradientDraw : (DrawScope) -> Unit {

    override operator fun invoke(canvas: DrawScope) {
        val gradient = listOf(
            Color.Transparent,
            Color.Black.copy(alpha = .5f)
        )
        // Vertical gradient from the first color to the second; the default end offset
        // stretches it to the canvas height.
        canvas.drawRect(Brush.verticalGradient(gradient))
    }
}
