// Stand-in for me.onebone:toolbar-compose (not served here): CollapsingToolbarScaffold, its state,
// ScrollStrategy and the toolbar scope's pin(). The toolbar sits above the body; its height runs
// from its shortest child (collapsed) to its tallest (expanded), children overlap from the top and
// are clipped to it. With ExitUntilCollapsed an upward scroll in the body first collapses the
// toolbar, and a downward scroll expands it once the body has reached its top.
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

enum class ScrollStrategy { ExitUntilCollapsed }

@Stable
class CollapsingToolbarState {
    var height by mutableIntStateOf(Int.MAX_VALUE)
        private set
    private var minHeight by mutableIntStateOf(0)
    private var maxHeight by mutableIntStateOf(Int.MAX_VALUE)

    /** 1 when fully expanded, 0 when collapsed. */
    val progress: Float
        get() = if (maxHeight <= minHeight) 1f
        else ((height.coerceIn(minHeight, maxHeight) - minHeight).toFloat() / (maxHeight - minHeight))

    internal fun bounds(min: Int, max: Int): Int {
        if (min != minHeight) minHeight = min
        if (max != maxHeight) maxHeight = max
        val clamped = height.coerceIn(min, max)
        if (clamped != height) height = clamped
        return clamped
    }

    /** Grows (delta > 0) or shrinks the toolbar; returns the part of [delta] used. */
    internal fun dispatch(delta: Float): Float {
        val old = height
        height = (height + delta.roundToInt()).coerceIn(minHeight, maxHeight)
        return (height - old).toFloat()
    }
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

object CollapsingToolbarScope {
    /** The child stays at the top while the toolbar collapses; other children move up with it. */
    fun Modifier.pin(): Modifier = layoutId(PIN)

    private const val PIN = "me.onebone.toolbar.pin"

    internal fun isPinned(layoutId: Any?) = layoutId == PIN
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable () -> Unit,
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0) Offset(0f, toolbarState.dispatch(available.y)) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0) Offset(0f, toolbarState.dispatch(available.y)) else Offset.Zero
        }
    }
    Column(modifier.nestedScroll(connection)) {
        Layout(
            content = { CollapsingToolbarScope.toolbar() },
            modifier = Modifier.fillMaxWidth().clipToBounds(),
        ) { measurables, constraints ->
            val loose = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
            val placeables = measurables.map { it.measure(loose) }
            val maxHeight = placeables.maxOfOrNull { it.height } ?: 0
            val height = toolbarState.bounds(placeables.minOfOrNull { it.height } ?: 0, maxHeight)
            layout(constraints.maxWidth, height) {
                placeables.forEachIndexed { i, placeable ->
                    val pinned = CollapsingToolbarScope.isPinned(measurables[i].layoutId)
                    placeable.placeRelative(0, if (pinned) 0 else height - maxHeight)
                }
            }
        }
        Box(Modifier.weight(1f).fillMaxWidth()) { body() }
    }
}
