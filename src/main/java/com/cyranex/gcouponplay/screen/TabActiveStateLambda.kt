package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.mutableStateOf

/**
 * Initial value factory for the active tab state in CouponScreen; starts at tab index 0.
 */
private class TabActiveStateLambda : () -> Any? {
    /**
     * The class holds no state, so every call returns a value built from the constant 0.
     */
    override fun invoke(): Any? = mutableStateOf(0)

    companion object {
        // There are no fields, so one shared instance can serve every caller.
        val instance = TabActiveStateLambda()
    }
}
