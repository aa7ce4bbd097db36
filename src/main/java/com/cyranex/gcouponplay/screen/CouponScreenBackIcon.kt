/*
 * Draws the filled back-arrow icon with a fixed content description string.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

@Composable
fun CouponScreenBackIcon() {
    Icon(Icons.Filled.ArrowBack, "뒤로가기")
}
