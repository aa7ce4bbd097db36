/*
 * Adapts a one-string change callback to the shared handler by adding this row's fixed index and
 * the "sub" field tag.
 */
package com.cyranex.gcouponplay.screen

/**
 * Anonymous lambda for sub onValueChange.
 */
private class SubValueChange(
    private val onValueChange: (Int, String, String) -> Unit,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        onValueChange(index, text, "sub")
    }
}
