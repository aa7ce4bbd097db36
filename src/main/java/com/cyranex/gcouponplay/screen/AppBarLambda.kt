package com.cyranex.gcouponplay.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.R
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal val AppBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.menu_statistics)) }

// Top app bar whose title is `lambda-2`
@OptIn(ExperimentalMaterial3Api::class)
internal val AppBarLambda: @Composable () -> Unit = {
  TopAppBar(title = AppBarTitle)
}
