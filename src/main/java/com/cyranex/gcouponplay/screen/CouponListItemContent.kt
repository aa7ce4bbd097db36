/*
 * Renders one coupon card for a lazy list in two composable forms, and supplies the per-index
 * content type for that list. drawCouponItem and the LazyItemScope.CouponListItemContent extension
 * lay out the same card: optional category pill, the code, the expiry line, the rewards from
 * CouponRewardItems, a divider and a button row. Both tint the card when the acted map holds true
 * for the coupon's code and send taps to the card, input and copy callbacks. drawCouponItem passes
 * code strings and can add a reward badge, while the extension passes the whole GiftCode. The
 * CouponListItemContent class turns a list index into contentType(items[index]).
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.RecommendGameRewardType
import com.cyranex.gcouponplay.domain.coupon.CouponScreenProperties
import com.cyranex.gcouponplay.domain.coupon.GiftCode
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.coroutines.Job

/**
 * Fits a per-item content-type function into the index-based (Int) -> Any? shape, reading from the
 * same items list that the lazy list draws.
 */
class CouponListItemContent(
    private val contentType: (GiftCode) -> Any?,
    private val items: List<GiftCode>,
) : (Int) -> Any? {
    /**
     * items[index] throws IndexOutOfBoundsException outside 0 until items.size, so indices must
     * come from a list built over this same items list.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/**
 * Lazy-list item renderer: draws the card of one coupon.
 */
@Composable
fun drawCouponItem(
    giftCode: GiftCode,
    map: SnapshotStateMap<String, Boolean>,
    onCouponCard: (String) -> Job,
    gameId: String,
    properties: CouponScreenProperties,
    onInputCoupon: (String) -> Unit,
    inputButtonContent: @Composable () -> Unit,
    onCopy: (String) -> Any,
    copyButtonContent: @Composable () -> Unit,
) {
    val code = giftCode
    // A missing key reads as null and counts as not acted, the same as false; only a stored true
    // tints the card. Reading the SnapshotStateMap during composition makes this item recompose
    // when that entry changes.
    val isActed = map[code.code] == true
    // Each modifier chain below starts fresh from the empty Modifier, so no element shares padding
    // or click handling through this value.
    val baseModifier = Modifier
    // Acted cards get the primary colour at 10% alpha; all others use the plain background.
    val surfaceBgColor = if (isActed) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
    } else {
        MaterialTheme.colorScheme.background
    }

    // The outer Column takes taps on the whole card, reward badge included, and paints the tint
    // behind it.
    Column(
        modifier = baseModifier
            .clickable {
                // Only the code string is passed; the returned Job is ignored.
                onCouponCard(code.code)
            }.background(surfaceBgColor)
    ) {
        // the reward badge takes the place of most of the card's top padding
        var topPadding = 16.dp
        // Example: a coupon of type ONLY gets the 25×95dp badge, and the inner column's top
        // padding drops from 16dp to 4dp, 12dp less.
        if (code.codeRewardType == RecommendGameRewardType.ONLY) {
            topPadding = 4.dp
            // Only the bottom-end corner is rounded, and zIndex 2 raises the badge's drawing order
            // above its siblings in the outer Column.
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

        // The inner Column holds the card body with 16dp side padding, topPadding on top and no
        // bottom padding; it has its own click handler calling the same callback and paints the
        // same tint.
        Column(
            modifier = baseModifier
                .clickable { onCouponCard(code.code) }
                .background(surfaceBgColor)
                .padding(
                    start = 16.dp,
                    top = topPadding,
                    end = 16.dp
                )
        ) {
            // category badge
            if (code.category.isNotEmpty()) {
                // Because clip comes before background, the fill has round ends; padding placed
                // after background sits inside the fill.
                Box(
                    modifier = baseModifier
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f))
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = code.category,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            ItemCode(item = code)

            // The expiry line is the localized label, one space, then code.expires as given, at
            // 60% alpha.
            Text(
                text = stringResource(R.string.expiration_date) + " " + code.expires,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium,
            )

            // An empty Spacer with 4dp vertical padding takes 8dp of height.
            Spacer(modifier = baseModifier.padding(vertical = 4.dp))

            // Reward texts wrap onto new lines, with 24dp between texts on a line and no gap
            // between lines.
            FlowRow(
                mainAxisSpacing = 24.dp,
                crossAxisSpacing = 0.dp,
            ) {
                CouponRewardItems(giftCode = code, gameId = gameId)
            }

            // 구분선 1개
            Divider(
                modifier = baseModifier.padding(top = 16.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f)
            )

            Row(
                modifier = baseModifier
            ) {
                // The input button and its gap appear only when couponInput is enabled; the copy
                // button is always drawn, so with input off the row holds the copy button alone.
                if (properties.couponInput.enabled) {
                    Button(
                        onClick = { onInputCoupon(code.code) }
                    ) {
                        inputButtonContent()
                    }
                    // Horizontal padding of 4dp on an empty Spacer gives an 8dp gap between the
                    // two buttons.
                    Spacer(modifier = baseModifier.padding(horizontal = 4.dp))
                }
                Button(
                    onClick = { onCopy(code.code) }
                ) {
                    copyButtonContent()
                }
            }
        }
    }
}

/**
 * Draws the same card as drawCouponItem but without the reward badge, with a fixed 16dp top
 * padding and a single clickable; every callback receives the whole GiftCode, not just its code.
 */
@Composable
internal fun LazyItemScope.CouponListItemContent(
  index: Int,
  items: List<GiftCode>,
  couponCardActedMap: Map<String, Boolean>,
  onCouponCard: (GiftCode) -> Unit,
  gameId: String,
  properties: CouponScreenProperties,
  onInputCoupon: (GiftCode) -> Unit,
  inputButtonContent: @Composable () -> Unit,
  onCopy: (GiftCode) -> Unit,
  copyButtonContent: @Composable () -> Unit,
) {
  // The item is looked up by index, so index must lie in 0 until items.size or the lookup throws.
  val code = items[index]

  // Cards the user already acted on get a light tint
  val couponCardBgColor = if (couponCardActedMap[code.code] == true) {
    // Same rule as drawCouponItem: only an entry equal to true tints the card, and an absent key
    // counts as not acted.
    MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
  } else {
    MaterialTheme.colorScheme.background
  }

  // Padding comes after clickable and background, so the ripple and tint also cover the padded
  // area. The code text below is 22sp, bold and underlined; its explicit fontSize overrides
  // headlineSmall's size.
  Column(
    modifier = Modifier
      .clickable { onCouponCard(code) }
      .background(couponCardBgColor)
      .padding(start = 16.dp, top = 16.dp, end = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    content = {
      if (code.category.isNotEmpty()) {
        Box(
          modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
          contentAlignment = Alignment.TopCenter,
          content = {
            Text(
              text = code.category,
              style = MaterialTheme.typography.labelSmall
            )
          },
        )
      }
      Text(
        text = code.code,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineSmall.copy(
          textDecoration = TextDecoration.Underline,
        )
      )
      Text(
        text = stringResource(id = R.string.expiration_date) + " " + code.expires,
        color = MaterialTheme.colorScheme.onBackground.copy(
          alpha = 0.6f
        ),
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.labelLarge
      )
      Spacer(
        modifier = Modifier.padding(vertical = 4.dp),
      )
      FlowRow(
        mainAxisSpacing = 24.dp,
        crossAxisSpacing = 0.dp,
        content = {
          CouponRewardItems(
            giftCode = code,
            gameId = gameId,
          )
        }
      )
      Divider(
        modifier = Modifier.padding(top = 16.dp),
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f),
        thickness = 1.dp
      )
      Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = {
          if (properties.couponInput.enabled) {
            // Input and copy taps hand the whole GiftCode to their callbacks.
            Button(
              onClick = { onInputCoupon(code) },
              content = {
                inputButtonContent()
              },
            )
            Spacer(
              modifier = Modifier.padding(
                horizontal = 4.dp
              ),
            )
          }
          Button(
            onClick = {
              onCopy(code)
            },
            content = {
              copyButtonContent()
            },
          )
        }
      )
    },
  )
}
