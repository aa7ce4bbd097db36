/*
 * Draws the bold section title from R.string.expires_coupon in the titleMedium style, tinted with
 * the caller's rankBlue.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cyranex.gcouponplay.R

/**
 * Header shown above the list of expiring coupons.
 */
@Composable
fun CouponExpiresHeader(
    rankBlue: Color,
) {
    val expiresText = stringResource(id = R.string.expires_coupon)
    // 24dp above against 8dp below puts the title closer to what follows it than to what precedes
    // it.
    val modifier =
        Modifier.padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 8.dp,
        )
    // The explicit color and fontWeight take precedence over the values carried by titleMedium.
    Text(
        text = expiresText,
        modifier = modifier,
        color = rankBlue,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}
