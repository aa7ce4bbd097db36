/*
 * Supplies a Landscapist plugin block that adds a shimmer placeholder, in the given background
 * color and ShimmerHighlightColor, while an image loads.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.shimmer.ShimmerPlugin
import theme.ShimmerHighlightColor

internal fun RecommendGameImageOverlay(backgroundColor: Color): @Composable ImagePluginComponent.() -> Unit = @Composable {
    +ShimmerPlugin(backgroundColor, ShimmerHighlightColor)
}
