/*
 * Releases the player view only when the captured event is ON_DESTROY. Any other event leaves the
 * view untouched.
 */
package com.cyranex.gcouponplay.screen

import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

internal class YouTubeLifecycleHandler(private val event: Lifecycle.Event) : Function1<YouTubePlayerView, Unit> {
    override fun invoke(view: YouTubePlayerView) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            view.release()
        }
    }
}
