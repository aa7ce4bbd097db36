/*
 * Draws a back-arrow icon button that passes clicks to the caller's onBack callback.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.cyranex.gcouponplay.R

@Composable
private fun CouponScreenBackButtonContent(
  onBack: () -> Unit,
) {
  IconButton(onClick = onBack) {
    // The localized content description gives screen readers a label for this text-less icon.
    Icon(
      imageVector = ImageVector.vectorResource(id = R.drawable.ic_icon_back),
      contentDescription = stringResource(id = R.string.back),
    )
  }
}
