package com.cyranex.gcouponplay.screen

/**
 * Anonymous lambda for delete IconButton onClick.
 */
private class DeleteClick(
    private val onDelete: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Passes the position captured when this row was built.
        onDelete(index)
    }
}
