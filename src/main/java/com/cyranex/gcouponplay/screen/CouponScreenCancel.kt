package com.cyranex.gcouponplay.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cyranex.gcouponplay.R
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

@Composable
fun CouponScreenCancel() {
    // This has the same shape as CouponScreenOk; only the string resource differs.
    Text(stringResource(R.string.cancel))
}
