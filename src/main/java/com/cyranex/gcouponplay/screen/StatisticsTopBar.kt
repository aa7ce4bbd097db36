/*
 * Supplies the statistics screen's top bar as a composable lambda value. Its title is a separate
 * lambda that shows the menu_statistics string.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.R
import androidx.compose.runtime.Composer

/**
 * A top-level val is one lambda instance, and the string is looked up again on each composition.
 */
internal val StatisticsTopBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.menu_statistics)) }

// Top app bar whose title is StatisticsTopBarTitle
@OptIn(ExperimentalMaterial3Api::class)
internal val StatisticsTopBar: @Composable () -> Unit = {
  TopAppBar(title = StatisticsTopBarTitle)
}
