package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shown in place of a pre-registration or launching image whose request failed.
 */
@Composable
fun RecommendGameFailureLoadImage() {
    // Column holding the failure message
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is a fixed English literal, not a string resource like the titles, so it is not
        // localized.
        Text("image request failed.")
    }
}
