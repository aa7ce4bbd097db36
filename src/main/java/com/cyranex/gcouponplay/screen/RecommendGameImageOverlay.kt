package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.skydoves.landscapist.components.ImagePluginComponent

/**
 * Plugin block for rememberImageComponent, built from the caller's background color.
 */
internal fun RecommendGameImageOverlay(backgroundColor: Color): @Composable ImagePluginComponent.() -> Unit = @Composable {
    +kf.a_2(backgroundColor, q5.a_2.a)
}
