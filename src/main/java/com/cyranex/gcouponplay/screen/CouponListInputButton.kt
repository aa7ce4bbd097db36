/*
 * Calls inputButtonContent when invoked with a RowScope; the scope itself goes unused.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private class CouponListInputButton(
    private val inputButtonContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        inputButtonContent()
    }
}
