package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Neither lambda captures anything, so each is created once and shared by all callers.
 */
internal object HomePostIcons {
    // Dismiss icon, tinted with a color of the scheme at 80% alpha.
    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            "\ub2eb\uae30",
            Modifier.fillMaxWidth(1.0f).size(19.dp),
            MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
        )
    }

    /**
     * Unlike closeIcon, no modifier or tint is given, so Icon's default size and tint apply.
     */
    @JvmField
    val campaignIcon: @Composable ColumnScope.() -> Unit = {
        Icon(Icons.Filled.Campaign, "\ucd94\uac00\ud558\uae30")
    }
}
