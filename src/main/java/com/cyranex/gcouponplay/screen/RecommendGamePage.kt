/*
 * Builds the pager page content for recommended games. Given a page index, it picks that game and
 * draws a rounded, bordered card with a Glide-loaded banner, the app icon, name and genre, and a
 * forward arrow. Tapping the card calls onPreRegistrationDetail with eventGameType and the game
 * through PreRegistrationDetailClick. A corner badge is stacked on top only for games whose reward
 * type is ONLY.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.domain.RecommendGameRewardType
import com.cyranex.gcouponplay.screen.component.GameAppIcon
import com.google.accompanist.pager.PagerScope
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

/**
 * Returns a PagerScope lambda for a pager to use as page content. The page index must stay below
 * games.size, or the games[currentPage] lookup throws IndexOutOfBoundsException.
 */
internal fun RecommendGamePage(
    games: List<RecommendGame>,
    onPreRegistrationDetail: (String, RecommendGame) -> Unit,
    eventGameType: String
): @Composable PagerScope.(Int) -> Unit = @Composable { currentPage ->
    val recommendGame = games[currentPage]

    // The outer Box lets the reward badge overlap the card. Box children stack in call order and
    // default to top-start alignment.
    Box {
        // Clip, background and border share one 24dp shape, so the fill and outline follow the
        // same corners. Clickable comes after clip, so the ripple stays inside the card and the
        // whole card, image included, is the tap target.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(color = MaterialTheme.colorScheme.background)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
                    shape = RoundedCornerShape(24.dp)
                )
                .clickable(onClick = PreRegistrationDetailClick(
                    onPreRegistrationDetail = onPreRegistrationDetail,
                    eventGameType = eventGameType,
                    recommendGame = recommendGame
                ))
        ) {
            // aspectRatio 1.8 sets the banner height from the card width: 360dp wide gives 200dp
            // tall. On success with no bitmap in the state, nothing is drawn. On failure,
            // RecommendGameFailureLoadImage is drawn instead.
            GlideImage(
                imageModel = RecommendGameImageUrl(recommendGame = recommendGame),
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .aspectRatio(1.8f),
                component = rememberImageComponent(
                    RecommendGameImageOverlay(backgroundColor = MaterialTheme.colorScheme.background)
                ),
                success = { imageState ->
                    imageState.imageBitmap?.let {
                        // Crop fills the 1.8 box and trims the parts of the bitmap that fall
                        // outside it.
                        Image(bitmap = it, contentDescription = null, contentScale = ContentScale.Crop)
                    }
                },
                failure = {
                    RecommendGameFailureLoadImage()
                },
            )
            // SpaceBetween pushes the icon and text group to the start of the row and the arrow to
            // the end.
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(16.dp)
                ) {
                    GameAppIcon(logoUrl = recommendGame.appIcon, iconTitle = "", size = 45f, RoundedCornerShape(8.dp))
                    Column(
                        modifier = Modifier.padding(start = 16.dp)
                    ) {
                        // The name is limited to one line with an ellipsis, so long names do not
                        // make the row taller.
                        Text(
                            text = recommendGame.appName,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The genre has no line limit, so a long genre can wrap onto more lines.
                        Text(
                            text = recommendGame.genre,
                            style = MaterialTheme.typography.labelMedium,
                            fontWeight = FontWeight.Normal,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            modifier = Modifier.padding(bottom = 4.dp)
                        )
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    // The arrow is only a visual hint; the tap is handled by the card's clickable.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = "link PreResgistration detail",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
        if (recommendGame.rewardType == RecommendGameRewardType.ONLY) {
            // The 24dp top-start clip matches the card's corner so the badge follows its rounding,
            // and zIndex 2 keeps it above the card.
            Box(modifier = Modifier
                .clip(RoundedCornerShape(topStart = 24.dp, bottomEnd = 16.dp))
                .zIndex(2f)) {
                // The badge has a fixed size of 25 by 95 dp, whatever the card's width.
                Image(
                    painter = painterResource(id = R.drawable.reward_only), contentDescription = "G쿠폰 전용", modifier = Modifier
                        .height(25.dp)
                        .width(95.dp)
                )
            }
        }
    }
}
