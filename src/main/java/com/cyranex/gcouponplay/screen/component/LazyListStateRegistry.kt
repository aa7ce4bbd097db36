package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Scroll positions of lists kept by key across leaving and re-entering a screen (the coupon and game
 * account lists). Opening the coupon screen of another game clears them first.
 */
object LazyListStateRegistry {
    class Entry(val params: String, val index: Int, val offset: Int)

    val states = mutableMapOf<String, Entry>()

    fun reset(key: String) {
        states.remove(key)
    }

    // The names the other screens' coupon links use for the same reset
    fun record(key: String) = reset(key)

    fun register(key: String) = reset(key)
}

/**
 * Stores the list's position under key when the list leaves composition.
 */
internal class SavedLazyListState(
    private val scrollState: LazyListState,
    private val key: String,
    private val params: String
) : DisposableEffectResult {
    override fun dispose() {
        LazyListStateRegistry.states[key] =
            LazyListStateRegistry.Entry(params, scrollState.firstVisibleItemIndex, scrollState.firstVisibleItemScrollOffset)
    }
}

/**
 * A LazyListState that starts where the list with the same key and params was left.
 */
@Composable
fun rememberSavedLazyListState(
    key: String,
    params: String = "",
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0
): LazyListState {
    val scrollState = rememberSaveable(saver = LazyListState.Saver) {
        ForeverLazyListScrollState(key, params, initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)()
    }
    DisposableEffect(key, params, effect = ForeverLazyListEffect(scrollState, key, params))
    return scrollState
}
