package com.cyranex.gcouponplay.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cyranex.gcouponplay.R
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

@Composable
fun CouponScreenDeleteIcon() {
    // Icons.Filled.Delete is shared across calls: the first call builds the "Filled.Delete"
    // vector and stores it, and later calls reuse it.
    // Both the icon and the localized description come from runtime values.
    Icon(Icons.Filled.Delete, stringResource(R.string.delete))
}
