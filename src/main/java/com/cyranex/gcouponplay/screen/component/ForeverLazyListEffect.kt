/*
 * Supplies a disposable-effect body that, when invoked, wraps the given scroll state, key and
 * params in a SavedLazyListState and returns it as the effect result, without using the effect
 * scope.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class ForeverLazyListEffect constructor(
    private val scrollState: LazyListState,
    private val key: String,
    private val params: String
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        scope: DisposableEffectScope,
    ): DisposableEffectResult = SavedLazyListState(
        scrollState,
        key,
        params
    )
}
