/*
 * Renders a game search screen where the user filters the model's game list by name and by a chip
 * (all, ranking, new service), ticks games with switches up to a limit, and adds them with a
 * bottom button. Typed text becomes a regex that narrows model.selectedGameApps, while a chip
 * click replaces that list. Switch changes go into the model's customGameIds collection and are
 * mirrored into the gameSwitches map and checkedCountState, which redraw the switches and the
 * button label. The button passes a copy of the ticked IDs to insertCustomGames and then calls
 * onAdd with a message holding the count.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.GameAppDto
import com.cyranex.gcouponplay.domain.GameSearchFilterUnit
import com.cyranex.gcouponplay.viewmodel.GameSearchViewModel

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Holds the search text, switch map and checked count in local state, and reads the game lists,
 * the chosen filter and the ticked IDs from the model on every composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameSearchScreen(
    model: GameSearchViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onAdd: (String) -> Unit
) {

    // Logs on each recomposition, so this fires on every keystroke and switch change.
    Timber.d("GameSearchScreen: compose GameSearchScreen!!!")
    val snackbarHostState = remember { SnackbarHostState() }
    // Its allowCustomGameCnt caps how many switches may be on and fills the limit message.
    val appProperties = model.appProperties.value

    // 검색 텍스트 입력
    val searchTextState = rememberSaveable { mutableStateOf("") }

    // Recomputed from the search text on every composition, so it always follows the current
    // input. A value restored by rememberSaveable is replaced at once.
    val filterTextState = rememberSaveable { mutableStateOf("") }
    // Strips every non-word character so the text can be used as a regex without escaping.
    // Example: "a.b c!" becomes "abc". Letters of every script, Hangul too, stay, as \w keeps them on
    // Android. An empty result matches every game.
    filterTextState.value = searchTextState.value.replace(Regex("[^\\p{L}\\p{N}_]"), "").toCharArray().joinToString(separator = "")
    // The same mutable collection is read, added to and removed from below, so changes persist in
    // the model. The count and the switch map are updated next to each change so the UI follows
    // it.
    val checkedItems = model.customGameIds.value
    val checkedCountState = rememberSaveable { mutableStateOf(0) }
    // Resyncs the count with the collection on each composition, so the button label matches even
    // when the model changes the set.
    checkedCountState.value = checkedItems.size
    // A state map, so a ticked switch redraws although the card gets the same map instance.
    val gameSwitches = remember { mutableStateMapOf<String, Boolean>() }

    // Holds the list for the chosen chip, which the chip callback replaces; the name filter then
    // keeps games whose gameName contains the cleaned text as a case-insensitive regex. Example:
    // input "F.F" becomes "FF", which matches "FFXIV" but not "Final Fantasy".
    val filterList = model.selectedGameApps.value
    // 검색 패턴이 게임 이름에 포함된 항목만 표시
    val filterItems = filterList.filter { game ->
        Regex(filterTextState.value, RegexOption.IGNORE_CASE).containsMatchIn(game.gameName)
    }

    // The Done action uses this to clear focus, which closes the keyboard.
    val localFocusManager = LocalFocusManager.current
    // showSnackbar suspends until the snackbar closes, so it must run in this scope rather than in
    // the click callback itself.
    val scrollScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            TopAppBar(
                title = GameSearchScreenComposables.favoriteTitle,
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        GameSearchScreenComposables.backIcon()
                    }
                }
            )
        },
        snackbarHost = {
            MySnackHost(snackbarHostState)
        }
    ) { padding ->

        Column (
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
        ) {
            
            // Each change updates searchTextState, which recomposes the screen and re-derives the
            // filter pattern and the highlighting in every card.
            TextField(
                modifier = Modifier.fillMaxWidth(),
                value = searchTextState.value,
                onValueChange = {
                    searchTextState.value = it
                },
                label = GameSearchScreenComposables.searchLabel,
                leadingIcon = GameSearchScreenComposables.searchIcon,
                keyboardOptions = KeyboardOptions(
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { localFocusManager.clearFocus() }
                ),
                singleLine = true
            )

            // The filter unit is set first because the when below reads model.filterUnit.value to
            // pick the new list. Each branch logs its analytics event before loading the list.
            GameSearchFilterUnits(
                model.filterUnit.value
            ) { unit ->
                model.filterUnit.value = unit
                Timber.d("changeFilterOption ${model.getFilterOption()}")
                // ALL copies getGameApps() with toList. The other two pass the ranking or
                // newService part of getFilterOption() to resolveGameApps.
                model.selectedGameApps.value = when (model.filterUnit.value) {
                    GameSearchFilterUnit.ALL -> {
                        model.logEvent(FirebaseAnalyticsEvent.GAME_SEARCH_FILTER_ALL)
                        model.getGameApps().toList()
                    }
                    GameSearchFilterUnit.RANKING -> {
                        model.logEvent(FirebaseAnalyticsEvent.GAME_SEARCH_FILTER_RANKING)
                        model.resolveGameApps(model.getFilterOption().ranking)
                    }
                    GameSearchFilterUnit.NEW_SERVICE -> {
                        model.logEvent(FirebaseAnalyticsEvent.GAME_SEARCH_FILTER_NEW_SERVICE)
                        model.resolveGameApps(model.getFilterOption().newService)
                    }
                }
            }

            // The 48dp bottom content padding lets the last card scroll above the Add button,
            // which is drawn over the list's bottom edge.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                contentPadding = PaddingValues(bottom = 48.dp)
            ) {
                // With no matching game, a single noItems entry is shown instead of an empty list.
                if (filterItems.isEmpty()) {
                    item(content = GameSearchScreenComposables.noItems)
                } else {
                    // Each composed card writes its game's ticked state into gameSwitches from
                    // checkedItems, so the switches follow the model's set after filtering or a
                    // chip change.
                    items(items = filterItems) { game ->
                        gameSwitches[game.gameId] = checkedItems.contains(game.gameId)
                        // Resolved during composition because stringResource is composable and
                        // cannot be called inside the click callback.
                        val limitGamesMessage = stringResource(id = R.string.limit_games_message, appProperties.allowCustomGameCnt)
                        // Turning a switch on when the set already holds allowCustomGameCnt
                        // entries shows the limit snackbar and leaves the map unchanged, so the
                        // switch stays off. Example: with a limit of 5 and 5 ticked, a sixth is
                        // refused, but turning any switch off always goes through.
                        GameSearchCard(
                            searchText = searchTextState.value,
                            gameAppDto = game,
                            gameSwitches = gameSwitches,
                            onCheckedChange = { checked, gameIds ->
                                when {
                                    (checked && checkedItems.size >= appProperties.allowCustomGameCnt) -> {
                                        // Dismissing first lets the new message show at once
                                        // instead of waiting behind the current one.
                                        snackbarHostState.currentSnackbarData?.dismiss()
                                        scrollScope.launch {
                                            snackbarHostState.showSnackbar(limitGamesMessage)
                                        }
                                    }
                                    else -> {
                                        snackbarHostState.currentSnackbarData?.dismiss()
                                        // The map write redraws this switch, the collection change
                                        // keeps the model's set current, and the count write
                                        // updates the button label.
                                        gameSwitches[gameIds] = checked
                                        if (checked) checkedItems.add(gameIds)
                                        else checkedItems.remove(gameIds)
                                        checkedCountState.value = checkedItems.size
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        // A size is never negative, so the button shows even when no game is ticked.
        if (checkedCountState.value >= 0) {
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Built at composition with the current count, so the message passed to onAdd
                // matches the count on the label.
                val addedMessage = stringResource(id = R.string.added_message, checkedCountState.value)
                // insertCustomGames gets an immutable toSet copy before onAdd runs, so later
                // changes to the collection do not alter what was saved.
                Button(
                    onClick = {
                        model.insertCustomGames(checkedItems.toSet())
                        onAdd(addedMessage)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.add_games_cnt, checkedCountState.value),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }
    }
}

/**
 * Wraps SnackbarHost so each message is drawn with the shared snackbar composable.
 */
@Composable
fun MySnackHost(
    state: SnackbarHostState
) {
    SnackbarHost(
        hostState = state,
        snackbar = GameSearchScreenComposables.snackbar
    )
}

/**
 * Draws one chip per GameSearchFilterUnit value, in declaration order, with equal width. Selection
 * comes only from the filterUnit parameter, so a chip changes its look only after the caller
 * updates that value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameSearchFilterUnits(
    filterUnit: GameSearchFilterUnit,
    onClick: (GameSearchFilterUnit) -> Unit
) {

    Row (
        modifier = Modifier.fillMaxWidth()
    ) {
        GameSearchFilterUnit.values().forEach { unit ->
            FilterChip(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(vertical = 8.dp),
                selected = filterUnit == unit,
                onClick = { onClick(unit) },
                label = { when(unit) {
                    GameSearchFilterUnit.ALL -> { Text(modifier = Modifier.fillMaxWidth(), text = "전체", textAlign = TextAlign.Center) }
                    GameSearchFilterUnit.RANKING -> { Text(modifier = Modifier.fillMaxWidth(), text = "인기", textAlign = TextAlign.Center) }
                    GameSearchFilterUnit.NEW_SERVICE -> { Text(modifier = Modifier.fillMaxWidth(), text = "신규", textAlign = TextAlign.Center) }
                } },
                leadingIcon = if (filterUnit == unit) GameSearchScreenComposables.selectedChipIcon else null
            )
        }
    }
}

/**
 * Holds no state: the switch reads its position from gameSwitches by gameId, where a missing key
 * means off, and it reports changes through onCheckedChange.
 */
@Composable
fun GameSearchCard(
    enabled: Boolean = true,
    gameSwitches: Map<String, Boolean>,
    gameAppDto: GameAppDto,
    searchText: String,
    thumbIcon: @Composable () -> Unit = GameSearchScreenComposables.switchThumbIcon,
    onCheckedChange: (Boolean, String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(0.8f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                // Requires a non-empty gameName, because substring(0, 1) throws on an empty
                // string.
                Text(text = gameAppDto.gameName.substring(0, 1))
            }
            // Colours the name's letters that match the raw search text in order, as a greedy
            // subsequence ignoring case. Example: search "gm" on "Game" colours "G" (nextStart 1),
            // skips "a", colours "m" (nextStart 2), and then "e" has nothing left to search.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp),
                text = buildAnnotatedString {
                    // 검색어의 남은 부분에서 같은 글자(대소문자 무시)를 찾으면 강조
                    var nextStart = 0
                    gameAppDto.gameName.forEach { gameLetter ->
                        var position = 0
                        // Scans the raw search text from nextStart for the first letter equal to
                        // gameLetter, ignoring case. position is incremented before the
                        // comparison, so on a hit it holds the count of characters read within the
                        // substring, one past the match. nextStart never exceeds
                        // searchText.length, so substring cannot go out of range.
                        val matched = searchText.substring(nextStart).any {
                            position++
                            if (it.lowercase() == gameLetter.lowercase()) {
                                // Moving past the match means each search character colours at
                                // most one letter, and later letters can only match later search
                                // characters.
                                nextStart += position
                                true
                            } else {
                                false
                            }
                        }
                        when {
                            // Matched letters take the surfaceTint colour, and all other letters
                            // use the default text style.
                            matched -> {
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colorScheme.surfaceTint
                                    )
                                ) {
                                    append(gameLetter)
                                }
                            }
                            else -> {
                                append(gameLetter)
                            }
                        }
                    }
                }
                ,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Checked state comes only from the map, so a tap changes nothing visible until the parent
        // writes the new value. The parent's refusal at the limit therefore keeps the switch off,
        // and the thumb icon shows only while the switch is on.
        Switch(
            checked = gameSwitches[gameAppDto.gameId] == true,
            onCheckedChange = {
                onCheckedChange(it, gameAppDto.gameId)
            },
            thumbContent = if (gameSwitches[gameAppDto.gameId] == true) thumbIcon else null,
            enabled = enabled
        )
    }
}
