package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A Spacer with no size takes its height from the padding alone: a 16dp gap between Home's items.
 */
internal val HomeScreenLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.padding(bottom = 16.dp))
}
