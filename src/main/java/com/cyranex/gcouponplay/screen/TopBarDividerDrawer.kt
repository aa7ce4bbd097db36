package com.cyranex.gcouponplay.screen

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Color

// Draws a line along the bottom edge of the top bar
object TopBarDividerDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The stroke is 1 dp converted to pixels, e.g. 3 px at density 3.
        drawScope.drawLine(Color.LightGray, Offset(0.0f, drawScope.size.height), Offset(drawScope.size.width, drawScope.size.height), drawScope.density * 1f)
    }
}
