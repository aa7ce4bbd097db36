package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val HomeScreenLambda4: @Composable LazyItemScope.() -> Unit = {
    // The chain applies the 16dp padding, then the theme background, then the 24dp padding,
    // each wrapping the previous result. Reordering changes what the color is applied to.
    HorizontalDivider(
        Modifier
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 24.dp),
        color = Color.LightGray
    )
}
