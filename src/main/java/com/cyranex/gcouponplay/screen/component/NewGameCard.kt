/*
 * Shows a titled section of tappable game names in up to two auto-scrolling rows, fed by the home
 * view model's new-service game state. NewGameCard reads that state, hides itself when display is
 * off or both lists are empty, and hands each item to GameNameContainer. GameNameContainer reads
 * raw pointer events itself. It shows a ripple by emitting a press followed at once by a release,
 * and counts a release as a click only if no pointer moved more than 5 pixels horizontally during
 * the gesture. A click logs an analytics event and then passes "gameId/gameName" to the callback.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.NewServiceGameDto
import com.cyranex.gcouponplay.viewmodel.HomeViewModel
import kotlin.math.abs

@Composable
fun GameNameContainer(
    model: NewServiceGameDto,
    onClick: (String) -> Unit,
    viewModel: HomeViewModel = viewModel(),
) {
    // applyRipple limits the ripple to one per gesture, and isDrag records whether the current
    // gesture has moved sideways. Both are written from the pointer coroutine, not from
    // composition.
    var applyRipple by remember { mutableStateOf(true) }
    var isDrag by remember { mutableStateOf(false) }
    // The same source feeds the indication modifier and the pointer loop, so emitting into it here
    // is what draws the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val squareModifier = Modifier
        .indication(interactionSource, LocalIndication.current)
        .background(
            color = MaterialTheme.colorScheme.surface,
            shape = RoundedCornerShape(8.dp)
        )

    Row(
        modifier = squareModifier
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    while (true) {
                        // The loop never consumes changes, so the pointer events stay unconsumed
                        // for other handlers.
                        val event = awaitPointerEvent()
                        val released = event.changes.any { it.changedToUp() }
                        // Only the x axis counts. A move of 3 then 7 pixels sets isDrag on the
                        // second event, while purely vertical movement never does.
                        if (event.changes.any { abs(it.positionChange().x) > 5f }) {
                            isDrag = true
                        }
                        // This allows one ripple per gesture, and the release below re-arms it.
                        if (event.changes.any { it.pressed } && applyRipple) {
                            applyRipple = false
                            // Show the ripple by emitting a press that is released right away
                            event.changes.forEach { change ->
                                val press = PressInteraction.Press(change.position)
                                // If tryEmit returns false, no release is sent for that press.
                                if (interactionSource.tryEmit(press)) {
                                    interactionSource.tryEmit(PressInteraction.Release(press))
                                }
                            }
                        }
                        if (released) {
                            applyRipple = true
                        }
                        // This check runs before isDrag is reset below, so the drag state of the
                        // gesture that just ended decides whether it counts as a click.
                        if (released && !isDrag) {
                            viewModel.logAnalyticsEvent(FirebaseAnalyticsEvent.NEW_SERVICE_GANE_CLICK, model.gameId)
                            // For example, gameId 12 and gameName "Foo" produce "12/Foo".
                            onClick("${model.gameId}/${model.gameName}")
                        }
                        // The next gesture starts undragged.
                        if (released) {
                            isDrag = false
                        }
                    }
                }
            }
    ) {
        Text(
            text = model.gameName,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Composable
fun NewGameCard(
    onGameCard: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = viewModel(),
) {
    val value = viewModel.newServiceGame.value
    if (!value.properties.display) {
        return
    }
    // When both lists are empty, even the title is left out.
    if (value.first.isEmpty() && value.second.isEmpty()) {
        return
    }
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.new_service_game_title),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            style = MaterialTheme.typography.titleLarge
        )
        if (value.first.isNotEmpty()) {
            AutoScrollingLazyRow(value.first) { item ->
                GameNameContainer(model = item, onClick = onGameCard, viewModel = viewModel)
            }
        }
        if (value.second.isNotEmpty()) {
            // The spacer appears only with the second row. If the first list is empty, it sits
            // directly between the title and that row.
            Spacer(modifier = Modifier.height(16.dp))
            AutoScrollingLazyRow(value.second) { item ->
                GameNameContainer(model = item, onClick = onGameCard, viewModel = viewModel)
            }
        }
    }
}
