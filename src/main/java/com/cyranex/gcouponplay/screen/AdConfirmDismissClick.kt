/*
 * Wraps onDismissRequest as a () -> Unit object that forwards each call.
 */
package com.cyranex.gcouponplay.screen

private class AdConfirmDismissClick(
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
