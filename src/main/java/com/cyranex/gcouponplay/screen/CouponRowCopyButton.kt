/*
 * Calls copyButtonContent when invoked with a RowScope; the scope itself goes unused.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private class CouponRowCopyButton(
    private val copyButtonContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        copyButtonContent()
    }
}
