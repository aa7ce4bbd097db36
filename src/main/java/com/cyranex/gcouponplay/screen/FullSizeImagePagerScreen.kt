/*
 * Shows the image media full-screen in a horizontally swipeable pager, under a top bar whose back
 * button calls onBack. Non-image media are filtered out, and a launched effect turns the caller's
 * index, which counts all media, into an image-only page index and animates there. Each page loads
 * its image URL with the size segment rewritten, fits it to the page, and shows ImageError on
 * failure.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.cyranex.gcouponplay.domain.Medium
import com.cyranex.gcouponplay.domain.MediumType
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@ExperimentalPagerApi
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullSizeImagePagerScreen(
    propMedia: List<Medium>,
    selectedIndex: Int = 0,
    onBack: () -> Unit
) {
    // Shared with the effect below, which drives the scroll. For example, with media [video,
    // image, image] and selectedIndex 2, one image comes before it, so the pager animates to page
    // 1.
    val pagerState = rememberPagerState()
    // Keyed on selectedIndex, so a new index scrolls again. The pager starts at page 0 and
    // animates to the tapped image: selectedIndex counts all of propMedia, the pages only images.
    LaunchedEffect(pagerState, selectedIndex, block = {
        pagerState.animateScrollToPage(propMedia.take(selectedIndex).count { it.type == MediumType.IMAGE })
    })

    // filter non-image media
    val images: List<Medium> = propMedia.filter { it.type == MediumType.IMAGE }

    Scaffold(
        topBar = {
            TopAppBar(title = {},
                navigationIcon = {
                    IconButton(onClick = onBack, content = BackIcon)
                })
        },
    ) { innerPadding ->
        MaterialTheme.colorScheme.primary
        // Page count comes from the filtered list, so every page index is valid for images, and
        // with no images nothing is shown.
        HorizontalPager(count = images.size, modifier = Modifier.padding(innerPadding), state = pagerState) { page ->
            val image = images[page]
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The regex swaps the size part of the URL, so "=w400-h300-rw" becomes
                // "=w2560-h1440-rw", while a URL without that pattern is loaded unchanged.
                GlideImage(
                    imageModel = { image.url.replace("=w[0-9]+-h[0-9]+-rw".toRegex(), "=w2560-h1440-rw") },
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Fit
                    ),
                    failure = ImageError
                )
            }
        }
    }
}
