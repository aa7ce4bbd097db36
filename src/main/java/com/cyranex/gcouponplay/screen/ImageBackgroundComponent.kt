package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.shimmer.ShimmerPlugin
import theme.ShimmerHighlightColor

// com.cyranex.gcouponplay.screen.ImageBackgroundComponent
/**
 * Plugin block for rememberImageComponent: a shimmer on the given background while the image loads.
 */
internal fun ImageBackgroundComponent(imageBackgroundColor: Color): @Composable ImagePluginComponent.() -> Unit = {
    +ShimmerPlugin(imageBackgroundColor, ShimmerHighlightColor)
}
