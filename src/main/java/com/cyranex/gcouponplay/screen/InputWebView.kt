package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.mutableStateOf

/**
 * Stateless singleton. Each call returns a new state that holds no WebView yet.
 */
private object InputWebView : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf(null)
    }

}
