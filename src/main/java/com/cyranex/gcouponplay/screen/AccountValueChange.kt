/*
 * Adapts a one-string change callback to the shared handler by adding this row's fixed index and
 * the "account" field tag.
 */
package com.cyranex.gcouponplay.screen

/**
 * Anonymous lambda for account onValueChange.
 */
private class AccountValueChange(
    private val onValueChange: (Int, String, String) -> Unit,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        onValueChange(index, text, "account")
    }
}
