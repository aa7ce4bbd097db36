/*
 * Click handler that sends the captured GameAccount's account value to onCopy, reading the
 * property each time it is clicked.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.entity.GameAccount

/**
 * Anonymous lambda for account copy onClick.
 */
private class CopyAccountClick(
    private val onCopy: (String) -> Unit,
    private val gameAccount: GameAccount,
) : () -> Unit {
    override fun invoke() {
        onCopy(gameAccount.account)
    }

}
