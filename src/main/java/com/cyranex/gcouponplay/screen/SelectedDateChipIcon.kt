package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

// Leading icon of the selected date chip
internal val SelectedDateChipIcon: @Composable () -> Unit = {
  // This string becomes the icon's accessibility description and is announced as written.
  // Every argument is constant, so one shared instance suffices.
  Icon(Icons.Filled.Done, "Localized Description", Modifier.size(FilterChipDefaults.IconSize))
}
