/*
 * A no-argument callback that hands its stored eventGameType to onRecommends when invoked.
 */
package com.cyranex.gcouponplay.screen

import kotlin.jvm.internal.Lambda

internal class RecommendGameTapLambda(private val onRecommends: (String) -> Unit, private val eventGameType: String) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onRecommends.invoke(eventGameType)
    }
}
