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
fun CouponScreenCopySubIcon() {
    // This must stay identical to CouponScreenCopyIcon, or the two copy icons will
    // look or sound different.
    Icon(Icons.Filled.ContentCopy, stringResource(R.string.copy))
}
