package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Scroll positions of lazy lists by key, kept while the app runs, so a list opens where it was left
 * when its screen comes back.
 */
object LazyListStateRegistry {
    class SavedPosition(val index: Int, val offset: Int, val params: String)

    val states = mutableMapOf<String, SavedPosition>()

    /** Forgets the position of key, so its list opens at the top next time. */
    fun reset(key: String) {
        states.remove(key)
    }

    fun register(key: String) = reset(key)

    fun record(key: String) = reset(key)
}

/**
 * Stores the list's position under key when the list leaves the composition.
 */
internal class SavedLazyListState(
    private val state: LazyListState,
    private val key: String,
    private val params: String
) : DisposableEffectResult {
    override fun dispose() {
        LazyListStateRegistry.states[key] =
            LazyListStateRegistry.SavedPosition(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset, params)
    }
}

/**
 * A LazyListState that starts from the position last stored under key (for the same params).
 */
@Composable
fun rememberSavedLazyListState(
    key: String,
    params: String = "",
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0,
): LazyListState {
    val scrollState = rememberSaveable(
        saver = LazyListState.Saver,
        init = ForeverLazyListScrollState(key, params, initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)
    )
    DisposableEffect(Unit, effect = ForeverLazyListEffect(scrollState, key, params))
    return scrollState
}
