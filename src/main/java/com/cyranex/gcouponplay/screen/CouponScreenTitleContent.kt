/*
 * Shows the game name as the screen title, in the theme's small headline style with the font size
 * set to 20sp.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun CouponScreenTitleContent(
  gameNm: String,
) {
  Text(
    text = gameNm,
    style = MaterialTheme.typography.headlineSmall.copy(fontSize = 20.sp),
  )
}
