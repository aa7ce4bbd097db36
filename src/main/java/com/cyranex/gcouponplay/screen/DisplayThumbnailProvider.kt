/*
 * Returns a new MutableState that starts at true on each call, and exposes one shared instance
 * through the companion.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.mutableStateOf

internal class DisplayThumbnailProvider : Function0<Any> {

    override fun invoke(): Any {
        return mutableStateOf(true)
    }

    companion object  {
        @JvmField
        public val instance: DisplayThumbnailProvider = DisplayThumbnailProvider()
    }
}
