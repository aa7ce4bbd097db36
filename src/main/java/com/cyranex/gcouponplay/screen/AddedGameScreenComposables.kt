/*
 * Builds the screen for removing favourite games. A search field filters the view model's added
 * games by name, and each match shows a switch. A bottom button deletes every game whose id is in
 * uncheckedGameIds. The switch state is not kept in the cards: it is read from uncheckedGameIds on
 * each composition, and toggling goes through setChecked. After deleting, the screen passes a
 * count message to onSelectedGame.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.viewmodel.AddedGameViewModel
import androidx.compose.runtime.Composer

/**
 * Holds the fixed slot contents as vals of an object, so each composition passes the same lambda
 * instances instead of building new ones.
 */
object AddedGameScreenComposables {
    val deleteTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.favorite_games_delete_title),
            style = MaterialTheme.typography.headlineSmall.copy(fontSize = 20.sp)
        )
    }
    val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로가기")
    }
    val searchLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.search))
    }
    val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Search, contentDescription = "검색")
    }
    /**
     * Typed with a LazyItemScope receiver so it can be passed straight to item(content = ...); it
     * fills the row width so the text centres.
     */
    val noItems: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(R.string.no_items), modifier = Modifier.fillMaxWidth(1.0f), textAlign = TextAlign.Center)
    }

    /**
     * Sized to SwitchDefaults.IconSize so it fits inside a switch thumb; the null description
     * marks it as decorative.
     */
    val switchThumbIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(SwitchDefaults.IconSize))
    }
}

/**
 * The favourite games, each with a switch that starts on. Saving removes the unticked ones and
 * hands the message to onSelectedGame, which returns to Home.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddedGameScreen(
    goBack: () -> Unit,
    onSelectedGame: (String) -> Unit,
    viewModel: AddedGameViewModel = hiltViewModel()
) {
    // rememberSaveable keeps the query across configuration changes; both the list filter and each
    // card read it.
    val searchText = rememberSaveable { mutableStateOf("") }
    // The same name match as the game search: letters, digits and underscores, ignoring case.
    val filterText = searchText.value.replace(Regex("[^\\p{L}\\p{N}_]"), "")
    // Stripping first turns "Mo-ba 2" into "Moba2" before matching; a query of only symbols
    // becomes empty, and contains("") is true, so every game is shown.
    val games = viewModel.addedGames.value.filter { it.gameName.contains(filterText, ignoreCase = true) }
    // This one read feeds the switches, the button's enabled state and both counts, so they agree
    // within a composition.
    val unchecked = viewModel.uncheckedGameIds

    Scaffold(
        topBar = {
            TopAppBar(
                title = AddedGameScreenComposables.deleteTitle,
                navigationIcon = { IconButton(onClick = goBack, content = AddedGameScreenComposables.backIcon) }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            TextField(
                modifier = Modifier.fillMaxWidth(),
                value = searchText.value,
                onValueChange = { searchText.value = it },
                label = AddedGameScreenComposables.searchLabel,
                leadingIcon = AddedGameScreenComposables.searchIcon,
                singleLine = true
            )
            // The 72dp bottom padding lets the last card scroll clear of the delete button, which
            // is 40dp tall and sits 16dp above the bottom edge.
            LazyColumn(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(bottom = 72.dp)) {
                // The placeholder shows both when there are no favourites and when the query
                // matches none of them.
                if (games.isEmpty()) {
                    item(content = AddedGameScreenComposables.noItems)
                } else {
                    // Each card gets a one-entry map from its own id to whether that id is absent
                    // from unchecked.
                    items(items = games) { game ->
                        GameSearchCard(
                            gameSwitches = mapOf(game.gameId to (game.gameId !in unchecked)),
                            gameAppDto = game,
                            searchText = searchText.value,
                            onCheckedChange = { checked, gameId -> viewModel.setChecked(gameId, checked) },
                            thumbIcon = AddedGameScreenComposables.switchThumbIcon
                        )
                    }
                }
            }
        }
        Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
            // Formatted during composition, so the message carries the count shown on screen,
            // taken before deleteUncheckedGames runs in the click.
            val deletedMessage = stringResource(R.string.deleted_message, unchecked.size)
            Button(
                onClick = {
                    viewModel.deleteUncheckedGames()
                    onSelectedGame(deletedMessage)
                },
                enabled = unchecked.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().height(40.dp)
            ) {
                // With three games unticked the label is formatted with 3; at zero the button is
                // disabled.
                Text(text = stringResource(R.string.delete_games_cnt, unchecked.size), style = MaterialTheme.typography.titleLarge)
            }
        }
    }
}
