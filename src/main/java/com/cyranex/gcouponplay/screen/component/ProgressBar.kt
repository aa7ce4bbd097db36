/*
 * Draws an indeterminate circular progress indicator centered in a box that takes all the space
 * its parent allows.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ProgressBar() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // With no progress value passed, the indicator animates indefinitely.
        CircularProgressIndicator()
    }
}
