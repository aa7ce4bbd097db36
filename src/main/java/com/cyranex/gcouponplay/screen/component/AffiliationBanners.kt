/*
 * Shows a list of affiliation banners as a horizontal pager in which each page is a rounded,
 * clickable image that passes its banner to onClick. The pager's drag state is watched as a flow.
 * Whenever dragging stops, a loop starts that moves one page forward every four seconds and wraps
 * back to the first page. When a new drag begins, collectLatest cancels that loop. Images load
 * through Glide, with a shimmer placeholder tinted from the theme surface colour.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cyranex.gcouponplay.domain.AffiliationBannerDto
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.placeholder.shimmer.ShimmerPlugin
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import theme.ShimmerHighlightColor

@OptIn(ExperimentalPagerApi::class)
@Composable
fun AffiliationBanners(
    banners: List<AffiliationBannerDto>,
    onClick: (AffiliationBannerDto) -> Unit,
) {
    val pagerState = rememberPagerState()
    // This becomes true while the user's finger drags the pager and false once the drag ends, so
    // it drives when the timer runs.
    val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()
    // Auto-advances the pager every 4 seconds while the user is not dragging it
    LaunchedEffect(
        key1 = isDraggedState,
        block = {
            snapshotFlow { isDraggedState.value }
                .collectLatest { isDragged ->
                    if (!isDragged) {
                        // This loop has no exit of its own and runs until collectLatest cancels it
                        // on the next drag value or the effect leaves composition.
                        while (true) {
                            delay(4000L)
                            try {
                                // This wraps at the end of the list: with 3 banners on page 2, 2 +
                                // 1 >= 3 scrolls to page 0, while on page 1 it scrolls to page 2.
                                if (pagerState.currentPage + 1 >= banners.size) {
                                    pagerState.animateScrollToPage(0)
                                } else {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            } catch (e: CancellationException) {
                                // An interrupted scroll animation is skipped. If the coroutine
                                // itself was cancelled, the next delay throws at once and the loop
                                // still ends.
                                continue
                            }
                        }
                    }
                }
        }
    )
    // The horizontal content padding lets neighbouring pages show at the edges, spaced 16 dp
    // apart.
    HorizontalPager(
            modifier = Modifier
                    .padding(bottom = 48.dp),
            count = banners.size,
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 24.dp),
            itemSpacing = 16.dp
        ) { page ->
        val banner = banners[page]
        Column(
            modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onClick.invoke(banner) }
        ) {
            // This is read in composable scope so the shimmer's base colour matches the theme
            // surface.
            val backgroundColor = MaterialTheme.colorScheme.surface
            // The 3.3 aspect ratio fixes height from width, so a 330 dp wide image is 100 dp tall.
            GlideImage(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .aspectRatio(3.3f),
                imageModel = { banner.imageUrl },
                component = rememberImageComponent {
                    +ShimmerPlugin(
                        baseColor = backgroundColor,
                        highlightColor = ShimmerHighlightColor
                    )
                },
                failure = {
                    Box(Modifier.matchParentSize()) {
                        // When loading fails, a spinner fills the image area instead of an error
                        // image.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(48.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            )
        }
    }
}
