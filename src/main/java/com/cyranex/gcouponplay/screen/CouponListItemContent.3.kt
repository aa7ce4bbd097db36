package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.coupon.CouponScreenProperties
import com.cyranex.gcouponplay.domain.coupon.GiftCode
import com.google.accompanist.flowlayout.FlowRow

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
  // items[index] throws if index is outside 0 until items.size. The acted map is keyed by
  // code.code, so a missing key means not acted on.
  val code = items[index]

  // Cards the user already acted on get a light tint
  val couponCardBgColor = if (couponCardActedMap[code.code] == true) {
    // Only an explicit true tints the card; null or false gets the plain background.
    MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
  } else {
    MaterialTheme.colorScheme.background
  }

  // There is no bottom padding, so the card ends at the button row below the divider. A tap
  // anywhere outside the buttons calls onCouponCard.
  Column(
    modifier = Modifier
      .clickable { onCouponCard(code) }
      .background(couponCardBgColor)
      .padding(start = 16.dp, top = 16.dp, end = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    content = {
      if (code.category.isNotEmpty()) {
        // The category pill is drawn only for a non-empty category, so cards without one start
        // with the code.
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
          CouponExpiryChips(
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
            // The input button and its spacer appear only when couponInput is enabled; the copy
            // button is always shown.
            Button(
              onClick = { onInputCoupon(code) },
              content = {
                inputButtonContent()
              },
            )
            // This spacer goes away with the input button, so copy then sits flush left.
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
