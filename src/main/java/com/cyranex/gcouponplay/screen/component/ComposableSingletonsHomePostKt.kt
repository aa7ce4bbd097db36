package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Icon
import androidx.compose.material3.k_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c0.i_2
import u.h_2
import v0.u_2

/**
 * Neither lambda captures anything, so each is created once and shared by all callers.
 */
internal object ComposableSingletonsHomePostKt {
    // Dismiss icon, tinted with a color of the scheme at 80% alpha.
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(
            i_2.a(),
            "\ub2eb\uae30",
            SizeKt.l(SizeKt.g(Modifier, 1.0f), 19f),
            u_2.b((ColorSchemeKt.a.current as k_2).g(), 0.8f)
        )
    }

    /**
     * Unlike lambda1, no modifier or tint is given, so Icon's default size and tint apply.
     */
    @JvmField
    val lambda2: @Composable h_2.() -> Unit = {
        Icon(Icons.Filled.Campaign, "\ucd94\uac00\ud558\uae30")
    }
}
