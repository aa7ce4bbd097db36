/*
 * Draws a filled content-copy icon for the coupon screen's copy button. CouponScreenCopySubIcon
 * draws the same icon for the sub field.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cyranex.gcouponplay.R
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

@Composable
fun CouponScreenCopyIcon() {
    // The description is read from string resources at runtime.
    Icon(Icons.Filled.ContentCopy, stringResource(R.string.copy))
}
