/*
 * Draws a full-width banner that shows how many coupons the current game has and opens that game's
 * coupon screen when tapped. Tapping anywhere on the row runs CouponClickAction, which resets the
 * saved positions of the coupon and account lists and then navigates using the game id and name
 * from the view model. The left side holds a circled coupon icon and two lines of text. A forward
 * arrow sits at the far right.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

@Composable
internal fun ColumnScope.CouponContentCard(navController: NavController,
                                           viewModel: PreRegistrationDetailViewModel) {
        // clickable comes before background and padding, so the whole row, padding included, is
        // the tap target. background comes before padding, so the colour also fills the 24dp and
        // 16dp insets. A new CouponClickAction is built on each recomposition and reads the game
        // from the view model only when tapped.
        val modifier = Modifier
            .clickable(onClick = CouponClickAction(navController, viewModel))
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(horizontal = 24.dp, vertical = 16.dp)

        // SpaceBetween pushes the icon-and-text group to the start and the arrow to the end of the
        // full-width row.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Coupon icon inside a tinted circle
                val circleModifier = Modifier
                    .size(50.dp)
                    .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f), CircleShape)
                // The 50dp circle centres a 22dp image, leaving 14dp of tinted ring on each side.
                Column(
                    modifier = circleModifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_coupon),
                        contentDescription = "쿠폰아이콘",
                        modifier = Modifier.size(22.dp)
                    )
                }

                // weight(1f) comes from the enclosing Row's scope. It lets the text column take
                // the inner Row's width left over after the circle and the 16dp start gap.
                val textColumnModifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
                Column(
                    modifier = textColumnModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The coupon_cnt string is formatted with the game's couponCnt, read from the
                    // view model when this composes.
                    Text(
                        text = stringResource(R.string.coupon_cnt, viewModel.getGameApp().couponCnt),
                        modifier = Modifier.padding(bottom = 4.dp),
                        fontWeight = FontWeight.W500,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = stringResource(R.string.go_coupon),
                        fontWeight = FontWeight.W700
                    )
                }
            }
            Icon(Icons.AutoMirrored.Filled.ArrowForward, "액션 아이콘")
        }
}
