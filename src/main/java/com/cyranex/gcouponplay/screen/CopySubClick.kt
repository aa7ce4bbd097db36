/*
 * Click handler that sends the captured GameAccount's sub value to onCopy, reading it at each
 * click.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.entity.GameAccount

/**
 * Anonymous lambda for sub copy onClick.
 */
private class CopySubClick(
    private val onCopy: (String) -> Unit,
    private val gameAccount: GameAccount,
) : () -> Unit {
    override fun invoke() {
        onCopy(gameAccount.sub)
    }

}
