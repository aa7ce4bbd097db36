/*
 * Singleton no-argument callback whose invocation does nothing, for places that require a handler.
 */
package com.cyranex.gcouponplay.screen

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
