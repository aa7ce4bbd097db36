package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.RecommendGameRewardType
import com.cyranex.gcouponplay.domain.coupon.CouponScreenProperties
import com.cyranex.gcouponplay.domain.coupon.GiftCode
import com.google.accompanist.flowlayout.FlowRow

/**
 * Lazy-list item renderer: draws the card for items[index], so the list's item count must match
 * items.size.
 */
class CouponListItemContent(
    val items: List<GiftCode>,
    val couponCardActedMap: SnapshotStateMap<String, Boolean>,
    val onCouponCard: (GiftCode) -> Unit,
    val gameId: String,
    val properties: CouponScreenProperties,
    val onInputCoupon: (GiftCode) -> Unit,
    val inputButtonContent: @Composable () -> Unit,
    val onCopy: (GiftCode) -> Unit,
    val copyButtonContent: @Composable () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws rather than rendering an empty card.
        val code = items[index]
        // Only an explicit true marks a card as acted; a missing key or false does not. The map is
        // keyed by the code string, so cards sharing a code share this state.
        val isActed = couponCardActedMap[code.code] == true
        val baseModifier = Modifier
        // Acted cards get a 10%-alpha tint; all others get the plain surface colour.
        val surfaceBgColor = if (isActed) {
            MaterialTheme.colorScheme.t().copy(alpha = 0.1f)
        } else {
            MaterialTheme.colorScheme.a()
        }

        Column(
            modifier = baseModifier
                .clickable {
                    onCouponCard(code)
                }.background(surfaceBgColor)
        ) {
            // the reward badge takes the place of most of the card's top padding
            var topPadding = 16.dp
            // ONLY-type rewards draw a 25×95dp badge and cut the inner top padding from 16dp to
            // 4dp, leaving the badge to fill the gap.
            if (code.codeRewardType == RecommendGameRewardType.ONLY) {
                topPadding = 4.dp
                // The zIndex of 2 draws the badge above its sibling layouts, and the clip rounds
                // only its bottom-end corner.
                Box(
                    modifier = baseModifier
                        .clip(RoundedCornerShape(bottomEnd = 16.dp))
                        .zIndex(2.0f)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.reward_only),
                        contentDescription = "G\ucfe0\ud3f0 \uc804\uc6a9",
                        modifier = Modifier
                            .height(25.dp)
                            .width(95.dp)
                    )
                }
            }

            Column(
                modifier = baseModifier
                    .clickable { onCouponCard(code) }
                    .background(surfaceBgColor)
                    .padding(
                        start = 16.dp,
                        top = topPadding,
                        end = 16.dp
                    )
            ) {
                // category badge
                if (code.category.isNotEmpty()) {
                    // An empty category shows no badge, so the code follows directly.
                    Box(
                        modifier = baseModifier
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.g().copy(alpha = 0.2f))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = code.category,
                            style = MaterialTheme.typography.o
                        )
                    }
                }
                ItemCode(giftCode = code)

                // The label and expiry are joined by a single space, e.g. label + " " + expires.
                Text(
                    text = stringResource(R.string.expiration_date) + " " + code.expires,
                    style = MaterialTheme.typography.m,
                    color = MaterialTheme.colorScheme.g().copy(alpha = 0.6f),
                    fontWeight = FontWeight.M,
                )

                Spacer(modifier = baseModifier.padding(vertical = 4.dp))

                FlowRow(
                    mainAxisSpacing = 24.dp,
                    crossAxisSpacing = 0.dp,
                ) {
                    CouponCodeTagsContent(giftCode = code, gameId = gameId)
                }

                // 구분선 1개
                Divider(
                    modifier = baseModifier.padding(top = 16.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.g().copy(alpha = 0.2f)
                )

                Row(
                    modifier = baseModifier
                ) {
                    // The input button and its 4dp spacer appear only when coupon input is
                    // enabled; the copy button is always shown.
                    if (properties.couponInput.enabled) {
                        Button(
                            onClick = { onInputCoupon(code) }
                        ) {
                            inputButtonContent()
                        }
                        Spacer(modifier = baseModifier.padding(horizontal = 4.dp))
                    }
                    Button(
                        onClick = { onCopy(code) }
                    ) {
                        copyButtonContent()
                    }
                }
            }
        }
    }
}
