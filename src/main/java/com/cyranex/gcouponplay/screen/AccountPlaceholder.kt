/*
 * Composable that shows the captured Tab's account placeholder string as Text; invoke must run
 * inside composition.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cyranex.gcouponplay.domain.coupon.Tab

/**
 * Anonymous lambda for account placeholder text.
 */
private class AccountPlaceholder(
    private val tab: Tab,
) {
    @Composable
    operator fun invoke() {
        Text(tab.accountPlaceholder)
    }
}
