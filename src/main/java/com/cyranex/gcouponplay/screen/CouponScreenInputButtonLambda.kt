package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable

/**
 * Content of the input button on a coupon card.
 */
@Composable
fun CouponScreenInputButton() {
    InputButtonContent()
}
