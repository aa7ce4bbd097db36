package com.cyranex.gcouponplay.screen

import kotlin.jvm.internal.Lambda

/**
 * Passes the eventGameType fixed at construction to onRecommends on every call.
 */
internal class RecommendGameClickLambda(private val onRecommends: (String) -> Unit, private val eventGameType: String) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onRecommends.invoke(eventGameType)
    }
}
