package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable

/**
 * Content of the copy button on a coupon card.
 */
@Composable
fun CouponScreenCopyButton() {
    CopyButtonContent()
}
