package com.cyranex.gcouponplay.screen.component

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent

/**
 * The lambda captures nothing, so one instance held here serves every call.
 */
internal object GameAppIconPlugins {
    // Adds a crossfade plugin to the remembered image component.
    @JvmField
    val crossfade: @Composable ImagePluginComponent.() -> Unit = {
        add(CrossfadePlugin())
    }
}
