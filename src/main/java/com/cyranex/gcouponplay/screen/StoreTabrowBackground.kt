/*
 * Draw callback for a tab row background that draws a gray divider across the full width.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class StoreTabrowBackground : (DrawScope) -> Unit {
    // Draws a 1dp line along the bottom edge
    override fun invoke(drawScope: DrawScope) {
        // Converts 1dp to pixels with the scope's density, so the stroke is 3px at density 3.
        val dip = with(drawScope) { 1.dp.toPx() }
        // Using the full height as y places the line on the bottom edge of the drawn area.
        val yPos = drawScope.size.height
        drawScope.drawLine(
            color = Color.Gray,
            start = Offset(0f, yPos),
            end = Offset(drawScope.size.width, yPos),
            strokeWidth = dip
        )
    }
}
