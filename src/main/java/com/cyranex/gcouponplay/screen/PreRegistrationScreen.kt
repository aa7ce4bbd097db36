/*
 * Shows a two-tab list of games, one for pre-registration and one for launching, where tapping a
 * game opens a route for that game. PreRegistrationScreen reads the selected tab and both game
 * lists from PreRegistrationViewModel. PreRegistrationTabrow writes the tapped tab index back into
 * the same view model field, so on the next recomposition the LazyColumn renders the other list.
 * Each list is handled by its Response state, and only a Success whose properties allow display
 * produces cards. Any tap on a card calls navigateToPreRegistrationGame, which stores the game on
 * the current back stack entry and then navigates with the game's ids in the route.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.screen.component.RecommendedGameCard
import com.cyranex.gcouponplay.viewmodel.PreRegistrationViewModel
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import timber.log.Timber
import androidx.compose.runtime.currentComposer

/**
 * eventGameType only chooses the starting tab; the type sent on navigation is fixed by the tab a
 * card sits in, not by this parameter.
 */
@Composable
fun PreRegistrationScreen(
    eventGameType: String = "pre_registration",
    bottomBar: @Composable () -> Unit = {},
    navController: NavHostController,
    viewModel: PreRegistrationViewModel = hiltViewModel()
) {
    Timber.d("PreRegistrationScreen", "compose PreRegistrationScreen!!!")
    val context = LocalContext.current

    // Tab 0 lists pre-registration games, any other event type opens the launching tab
    // (set once per event type, so a tab the user picks afterwards stays)
    LaunchedEffect(eventGameType) { viewModel.pages = if (eventGameType == "pre_registration") 0 else 1 }

    Scaffold(
        topBar = {},
        bottomBar = bottomBar
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The screen passes its own viewModel here, so the tab index the row writes is the
            // same field this list reads below.
            PreRegistrationTabrow(viewModel)
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
                contentPadding = PaddingValues(top = 16.dp, bottom = 56.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Only 0 and 1 have a branch, so any other value of pages leaves the list with no
                // items.
                when (viewModel.pages) {
                    // On the pre-registration tab, Loading adds a single item holding a centred
                    // spinner, Success adds one item per visible game, and Error only logs and
                    // adds nothing.
                    0 -> when (val state = viewModel.preRegistrationGames) {
                        is Response.Loading -> item {
                            Box(
                                modifier = Modifier
                                    .padding(innerPadding)
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator()
                            }
                        }

                        is Response.Success -> {
                            val properties = state.data.properties
                            // Hidden games are dropped before the check below; for example, three
                            // games with one marked display = false give two cards.
                            val games = state.data.games.filter { it.display }
                            // The section-wide display flag gates the whole list, so a false flag
                            // or no visible game leaves this tab blank with no placeholder.
                            if (properties.display && games.isNotEmpty()) {
                                // Each item builds a lambda bound to its own game and the
                                // "pre_registration" type, so every clickable part of the entry
                                // opens the same game.
                                items(games) { game ->
                                    var onPreRegistrationGame: () -> Unit = {
                                        navigateToPreRegistrationGame(
                                            eventGameType = "pre_registration",
                                            game = game,
                                            controller = navController
                                        )
                                    }
                                    // The column, the image and the card callback all run the same
                                    // lambda, so a tap anywhere on the entry navigates.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(MaterialTheme.colorScheme.background)
                                            .clickable { onPreRegistrationGame() }
                                    ) {
                                        // The theme colour is read here because MaterialTheme
                                        // values are only available during composition, not inside
                                        // the image component.
                                        val backgroundColor = MaterialTheme.colorScheme.background
                                        // The image keeps a 1.8 to 1 width-to-height ratio, and
                                        // the empty failure slot means a failed load leaves an
                                        // empty area of that size.
                                        GlideImage(
                                            imageModel = { game.imageUrl },
                                            modifier = Modifier
                                                .aspectRatio(1.8f)
                                                .clickable { onPreRegistrationGame() },
                                            component = rememberImageComponent(ImageBackgroundComponent(backgroundColor)),
                                            failure = {}
                                        )
                                        // The trailing lambda is the card's click callback, routed
                                        // to the same navigation as the image and column.
                                        RecommendedGameCard(
                                            modifier = Modifier
                                                .background(MaterialTheme.colorScheme.background, RectangleShape)
                                                .fillMaxWidth()
                                                .padding(horizontal = 16.dp, vertical = 16.dp),
                                            recommendGame = game
                                        ) {
                                            onPreRegistrationGame()
                                        }
                                    }
                                }
                            }
                        }

                        is Response.Error -> {
                            Timber.d("PreRegistrationScreen preRegistrationGamesState error: ${state.message}")
                        }
                    }

                    // The launching tab mirrors tab 0 with two differences: Loading adds no item,
                    // so no spinner shows while this list loads, and each card navigates with the
                    // "launching" type.
                    1 -> when (val state = viewModel.launchGames) {
                        is Response.Loading -> {}

                        is Response.Success -> {
                            val properties = state.data.properties
                            // The same display filter applies here, so hidden launching games
                            // never reach items().
                            val games = state.data.games.filter { it.display }
                            // As in the other tab, a false section flag or an empty filtered list
                            // leaves this tab blank.
                            if (properties.display && games.isNotEmpty()) {
                                // Each lambda here passes "launching", which becomes the third
                                // segment of the route built in navigateToPreRegistrationGame.
                                items(games) { game ->
                                    var onPreRegistrationGame: () -> Unit = {
                                        navigateToPreRegistrationGame(
                                            eventGameType = "launching",
                                            game = game,
                                            controller = navController
                                        )
                                    }
                                    Column(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(MaterialTheme.colorScheme.background)
                                            .clickable { onPreRegistrationGame() }
                                    ) {
                                        val backgroundColor = MaterialTheme.colorScheme.background
                                        GlideImage(
                                            imageModel = { game.imageUrl },
                                            modifier = Modifier
                                                .aspectRatio(1.8f)
                                                .clickable { onPreRegistrationGame() },
                                            component = rememberImageComponent(ImageBackgroundComponent(backgroundColor)),
                                            failure = {}
                                        )
                                        RecommendedGameCard(
                                            modifier = Modifier
                                                .background(MaterialTheme.colorScheme.background, RectangleShape)
                                                .fillMaxWidth()
                                                .padding(horizontal = 16.dp, vertical = 16.dp),
                                            recommendGame = game
                                        ) {
                                            onPreRegistrationGame()
                                        }
                                    }
                                }
                            }
                        }

                        is Response.Error -> {
                            // On Error the launching tab only logs, so the user sees an empty list
                            // and no message.
                            Timber.d("PreRegistrationScreen preRegistrationGamesState error: ${state.message}")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Both the tab indicator and the title colours come from viewModel.pages, so one field write
 * updates the row and the list together.
 */
@Composable
fun PreRegistrationTabrow(viewModel: PreRegistrationViewModel = hiltViewModel()) {
    Column {
        // selectedTabIndex reads the same field the tabs set on click, so the indicator moves as
        // soon as pages changes.
        TabRow(selectedTabIndex = viewModel.pages) {
            Tab(
                selected = viewModel.pages == 0,
                onClick = { viewModel.pages = 0 },
                text = {
                    Text(
                        text = stringResource(R.string.pre_registration_container_title),
                        color = if (viewModel.pages == 0) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        },
                        style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp)
                    )
                }
            )
            // This second tab sets pages to 1, which is the value the screen's launching branch
            // matches.
            Tab(
                selected = viewModel.pages == 1,
                onClick = { viewModel.pages = 1 },
                text = {
                    Text(
                        text = stringResource(R.string.launching_container_title),
                        color = if (viewModel.pages == 1) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        },
                        style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp)
                    )
                }
            )
        }
    }
}

/**
 * Moves to the game's route and passes the whole game object through the saved state of the entry
 * being left, since the route only carries ids.
 */
fun navigateToPreRegistrationGame(
    eventGameType: String,
    game: RecommendGame,
    controller: NavController
) {
    // The game is stored before navigate is called, because afterwards currentBackStackEntry is
    // the new destination. With no current entry, the safe calls skip storing and navigation still
    // happens.
    controller.currentBackStackEntry?.savedStateHandle?.set("recommendGame", game)
    // For example, gameId 42, type "launching" and promotionId 7 give the route
    // "pre_registration/42/launching/7".
    val path =
        "pre_registration/${game.gameId}/${eventGameType}/${game.promotionId}"

    // The route string must match a destination pattern registered in the NavHost, or navigate
    // throws for an unknown route.
    controller
        .navigate(path)
}
