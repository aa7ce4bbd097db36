/*
 * Builds a YouTubePlayerView for one medium from a Context. Automatic initialization is turned
 * off, and the view is then initialized by hand with a MediumPlayerListener and iframe options
 * that set controls and rel to 0.
 */
package com.cyranex.gcouponplay.screen

import android.content.Context
import com.cyranex.gcouponplay.domain.Medium
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

internal class YouTubePlayerFactory(private val medium: Medium) : Function1<Context, YouTubePlayerView> {
    override fun invoke(context: Context): YouTubePlayerView {
        val view = YouTubePlayerView(context)
        val video = medium
        view.enableBackgroundPlayback(false)
        // With automatic initialization off, the initialize call below is the only place the
        // player gets its listener and options.
        view.enableAutomaticInitialization = false
        val listener = MediumPlayerListener(view, video)
        val options = IFramePlayerOptions.Builder()
        options.controls(0)
        options.rel(0)
        view.initialize(listener, options.build())
        return view
    }
}
