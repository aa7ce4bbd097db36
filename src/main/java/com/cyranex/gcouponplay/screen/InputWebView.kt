package com.cyranex.gcouponplay.screen

import pk.c0_2

/**
 * Stateless singleton. Each call passes null to p0 and returns its result.
 */
private object InputWebView : () -> Any? {
    override fun invoke(): Any? {
        return c0_2.p0(null)
    }

}
