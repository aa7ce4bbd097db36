/*
 * The search icon as a composable value, labeled with a fixed Korean string rather than a
 * resource.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val GameSearchSearchIcon: @Composable () -> Unit = {
	Icon(imageVector = Icons.Filled.Search, contentDescription = "검색")
}
