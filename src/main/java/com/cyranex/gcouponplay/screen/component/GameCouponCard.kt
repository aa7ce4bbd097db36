/*
 * Renders two stateless row cards for game lists. RecommendedGameCard lays out an icon, name and
 * genre beside a forward arrow and makes the whole row clickable, passing its game back to the
 * caller. SupportGameCouponCard shows the game's own drawable icon when there is one, otherwise
 * GameAppIcon with a logo URL and the name's first letter. Beside the icon it shows the coupon
 * count and name, then a button labelled by the installed flag. Each card reads only the domain
 * object and callbacks it is given.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.domain.SupportGame

/**
 * The click callback receives the same recommendGame the card was built from, so one handler can
 * serve a whole list of cards.
 */
@Composable
fun RecommendedGameCard(
    modifier: Modifier = Modifier,
    recommendGame: RecommendGame,
    onClick: (RecommendGame) -> Unit
){
    // SpaceBetween puts the icon and text group at the start and the arrow group at the end of the
    // row.
    Row(
        modifier = modifier.clickable {
            onClick(recommendGame)
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Here iconTitle is empty, unlike in SupportGameCouponCard, which passes a name
            // letter.
            GameAppIcon(
                size = 45f,
                shape = RoundedCornerShape(8.dp),
                logoUrl = recommendGame.appIcon,
                iconTitle = ""
            )
            // weight(1f) gives the text column the width left in the inner row after the icon; a
            // long name stays on one line and ends in an ellipsis.
            Column (
                modifier = Modifier.padding(start = 16.dp).weight(1f),
                horizontalAlignment = Alignment.Start
            ){
                Text(
                    text = recommendGame.appName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The genre is drawn at 60% alpha of onBackground, in a smaller style than the
                // name, so it reads as secondary text.
                Text(
                    text = recommendGame.genre,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        Row (
            modifier = Modifier.padding(start = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The arrow has no click handler of its own; taps on it reach the outer row's
            // clickable.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = "link PreResgistration detail",
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/**
 * Unlike the recommended card, onPlay takes no argument, so the caller must capture the game
 * itself.
 */
@Composable
fun SupportGameCouponCard(
    modifier: Modifier = Modifier,
    supportGame:SupportGame,
    onPlay:() -> Unit,
    logoUrl:String = ""
){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxWidth(0.7F) caps the icon and text group at 70% of the row, leaving the remainder
        // for the button.
        Row(
            modifier = Modifier.fillMaxWidth(0.7F),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The safe calls turn a null gameAppIcon into a null appIcon, which selects the
            // fallback branch below.
            val appIcon = supportGame.gameAppIcon?.toBitmap()?.asImageBitmap()
            if (appIcon == null) {
                // no installed icon: fall back to the logo or the first letter of the name
                GameAppIcon(
                    logoUrl = logoUrl,
                    iconTitle = supportGame.gameName.substring(startIndex = 0,endIndex = 1)
                )
            } else {
                // The bitmap is clipped to a 50 dp circle; FillHeight scales it to the box height
                // and the clip trims any width overflow.
                Image(
                    modifier = Modifier.size(50.dp).clip(CircleShape),
                    bitmap = appIcon,
                    contentDescription = supportGame.gameName,
                    contentScale = ContentScale.FillHeight
                )
            }
            Column(
                modifier = Modifier.padding(start = 16.dp).weight(1f)
            ) {
                // The count is formatted into the coupon_cnt string resource, so the wording
                // around the number comes from resources.
                Text(
                    text = stringResource(
                        R.string.coupon_cnt,
                        supportGame.couponCnt
                    ),
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                Text(
                    text = supportGame.gameName,
                    fontWeight = FontWeight.SemiBold,
                )
            }

        }
        //make play button , if game is installed , set text "play" else "more"
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable { onPlay() }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // Only the label changes with installed; a tap calls the same onPlay in both cases, so
            // the caller decides what each case does.
            Text(
                text = if(supportGame.installed) stringResource(R.string.play) else stringResource(R.string.more),
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
