/*
 * Singleton no-argument callback whose invoke body is empty, so calling it has no effect.
 */
package com.cyranex.gcouponplay.screen

object ProfileCardAction: () -> Unit {
    override fun invoke() {
    }
}
