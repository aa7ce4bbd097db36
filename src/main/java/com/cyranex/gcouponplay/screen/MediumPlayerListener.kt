package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.Medium
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Starts the medium's video, whose url is the YouTube video id, as soon as [view]'s player is ready.
 */
internal class MediumPlayerListener(
    private val view: YouTubePlayerView,
    private val medium: Medium
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        super.onReady(youTubePlayer)
        youTubePlayer.loadVideo(medium.url, 0f)
    }
}
