/*
 * Builds the home screen of a game coupon app with Jetpack Compose. ScaffoldHomeScreen wraps
 * HomeScreen in a scaffold with top bar, bottom bar and snackbar host, and turns each HomeScreen
 * callback into a navigation call on the NavHostController. HomeScreen reads the supportGames
 * response from HomeViewModel: Loading shows a spinner, while Success builds one LazyColumn from
 * LazyListScope helpers for affiliations, the support and custom game groups, the pre-registration
 * and launching pagers, and a new-service card. Two auto-scrolling composables advance the
 * affiliation and pre-registration pagers every three seconds whenever they are not being dragged.
 */
package com.cyranex.gcouponplay.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.Affiliation
import com.cyranex.gcouponplay.domain.Affiliations
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.RecommendGamesProperties
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.SupportGame
import com.cyranex.gcouponplay.navigation.BottomBar
import com.cyranex.gcouponplay.navigation.HomeTopBar
import com.cyranex.gcouponplay.screen.component.RecommendedGameCard
import com.cyranex.gcouponplay.screen.component.SupportGameCouponCard
import com.cyranex.gcouponplay.viewmodel.HomeViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Auto-advances the affiliation pager, but only once the affiliations response is Success; before
 * that no effect is launched. collectLatest cancels the running loop whenever the drag flag
 * changes. A drag therefore stops scrolling at once, and releasing the pager starts a fresh loop
 * that waits a full 3000 ms before the next step.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AffiliationAutoScrolling(
    pagerState: PagerState,
    viewModel: HomeViewModel = viewModel()
) {
    val response = viewModel.affiliations.value
    if (response is Response.Success) {
        // Returns a State that is true while the pager's interaction source reports an active
        // drag.
        val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()
        // The key is the State object remembered by collectIsDraggedAsState, so ordinary
        // recompositions do not restart the effect. It is cancelled when this branch leaves
        // composition, for example if the response stops being Success.
        LaunchedEffect(isDraggedState) {
            snapshotFlow { isDraggedState.value }
                .collectLatest { isDragged ->
                    // Advance the pager periodically while the user is not dragging it
                    if (isDragged) return@collectLatest
                    while (true) {
                        delay(3000)
                        // Counts only entries with display set, matching the filter
                        // renderAffiliations uses, so the wrap-around agrees with the pager's page
                        // count.
                        val pageCount = response.data.games.count { it.display }
                        // Skips the step when no entry is displayed, which also avoids a modulo by
                        // zero.
                        if (pageCount > 0) {
                            // Wraps from the last page back to the first: with 3 displayed pages
                            // and currentPage 2, (2 + 1) % 3 = 0.
                            pagerState.animateScrollToPage((pagerState.currentPage + 1) % pageCount)
                        }
                    }
                }
        }
    }
}

/**
 * Draws a 24dp strip with rounded bottom corners that closes a card section. It uses the same 16dp
 * horizontal inset as GameCardTitle and the game rows, so the card edges line up.
 */
@Composable
fun GameCardBottom() {
    Box(
        modifier = Modifier
            .height(24.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp))
            .background(MaterialTheme.colorScheme.surface)
    )
}

/**
 * Renders a section subtitle with no corner clipping, so it can sit in the middle of a card. The
 * first 16dp padding acts as an outer margin because it comes before the background, while the
 * later 24dp padding insets the text inside the surface colour.
 */
@Composable
fun GameCardSubTitle(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .background(MaterialTheme.colorScheme.surface)
            .padding(start = 24.dp, top = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * Renders the top of a card with rounded top corners. When action is non-null, a 20dp edit icon
 * button that invokes action appears after the title text.
 */
@Composable
fun GameCardTitle(
    text: String,
    action: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(start = 24.dp, top = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.titleLarge,
        )
        if (action != null) {
            IconButton(
                onClick = action,
                modifier = Modifier.size(20.dp)
            ) {
                Icon(
                    Icons.Rounded.Edit,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Shows a spinner while supportGames is Loading and the full scrolling home feed on Success. On
 * Error it only logs the message and draws nothing, and any other Response subtype also draws
 * nothing. Sections that depend on other view-model responses are added only when those responses
 * are Success.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = viewModel(),
    onGameCard: (String) -> Unit,
    onAdd: () -> Unit,
    onEdit: () -> Unit,
    onPreRegistration: (String) -> Unit,
    onPreRegistrationDetail: (String, RecommendGame) -> Unit,
    onAffiliation: (Affiliation) -> Unit
) {
    // Pager states are created before the response branch, so scroll positions persist while
    // supportGames moves between Loading and Success.
    val pagerState = rememberPagerState()
    // Called before the supportGames branch, so the auto-scroll effect does not depend on
    // supportGames; its effect starts only once affiliations is Success.
    AffiliationAutoScrolling(pagerState, viewModel)

    val recommendPagerState = rememberPagerState()
    // Only the pre-registration pager gets auto-scrolling; launchingPagerState below has no
    // matching call.
    RecommendAutoScrolling(recommendPagerState, viewModel)

    val launchingPagerState = rememberPagerState()
    Timber.d("HomeScreen", "compose HomeScreen!!!")

    val context = LocalContext.current
    // Forwards analytics events to the view model and is passed down unchanged to each section
    // helper.
    val logEvent: (FirebaseAnalyticsEvent, String) -> Unit =
        { event: FirebaseAnalyticsEvent, gameId: String ->
            viewModel.logAnalyticsEvent(event, gameId)
        }

    when (val response = viewModel.supportGames.value) {
        is Response.Loading ->
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        is Response.Success -> {
            // The supported games list drives the registered-games card inside renderGroupGame.
            val supportGames = response.data
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.5f)),
                contentPadding = PaddingValues(top = 16.dp, bottom = 64.dp)
            ) {
                item {
                    RenderHeader(viewModel)
                }
                // When affiliations is not Success, this section is left out entirely with no
                // placeholder.
                viewModel.affiliations.value.let { affiliations ->
                    if (affiliations is Response.Success) {
                        renderAffiliations(context, affiliations.data, pagerState, logEvent, onAffiliation)
                    }
                }

                renderGroupGame(context, supportGames, viewModel.customGames.value, onAdd, onEdit, onGameCard, logEvent, viewModel)

                // The pre-registration subtitle and the strip after it form a short standalone
                // card above the recommendation pagers.
                item {
                    GameCardSubTitle(
                        text = stringResource(R.string.pre_registration),
                    )
                }
                item {
                    GameCardBottom()
                }
                // Pre-registration and launching both go through renderRecommendGames. They differ
                // only in pager state, title and eventGameType, which is what onPreRegistration
                // receives to tell the two apart.
                viewModel.preRegistrations.value.let { recommendResponse ->
                    if (recommendResponse is Response.Success) {
                        renderRecommendGames(
                            context = context,
                            pagerState = recommendPagerState,
                            titleResId = R.string.pre_registration_container_title,
                            recommendGames = recommendResponse.data,
                            logEvent = logEvent,
                            eventGameType = "pre_registration",
                            onRecommends = onPreRegistration,
                            onPreRegistrationDetail = onPreRegistrationDetail
                        )
                    }
                }

                viewModel.launching.value.let { launchingResponse ->
                    if (launchingResponse is Response.Success) {
                        renderRecommendGames(
                            context = context,
                            pagerState = launchingPagerState,
                            titleResId = R.string.launching_container_title,
                            recommendGames = launchingResponse.data,
                            logEvent = logEvent,
                            eventGameType = "launching",
                            onRecommends = onPreRegistration,
                            onPreRegistrationDetail = onPreRegistrationDetail
                        )
                    }
                }

                renderNewServiceGame(onGameCard, viewModel)

                item {
                    GameCardBottom()
                }
            }
        }
        is Response.Error -> {
            // Nothing is drawn for an error, so the screen stays empty apart from the scaffold.
            Timber.d("supportGamesState error: ${response.message}")
        }
        else -> {}
    }
}

/**
 * Adds the affiliation pager and its closing strip only when properties.display is true and at
 * least one affiliation has display set. Pages index directly into the filtered list, so the pager
 * count and the indices always match.
 */
@OptIn(ExperimentalPagerApi::class)
private fun LazyListScope.renderAffiliations(
    context: Context,
    affiliations: Affiliations,
    pagerState: PagerState,
    logEvent: (FirebaseAnalyticsEvent, String) -> Unit,
    onAffiliation: (Affiliation) -> Unit
) {
    val properties = affiliations.properties
    val games = affiliations.games.filter { affiliation -> affiliation.display }
    Timber.d("properties: $properties")
    if (properties.display && games.isNotEmpty()) {
        item {
            HorizontalPager(
                count = games.size,
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 24.dp),
                itemSpacing = 16.dp
            ) { page ->
                AffiliationCard(games[page], onAffiliation)
            }
        }
        item {
            GameCardBottom()
        }
    }
}

/**
 * Always emits the group header and the add-game card, even when both lists are empty. The
 * registered-games card (title, rows, bottom strip) appears only when supportGames is non-empty.
 * Custom games get a title and rows but no bottom strip of their own, so AddGameCard follows their
 * last row directly.
 */
private fun LazyListScope.renderGroupGame(
    context: Context,
    supportGames: List<SupportGame>,
    customGames: List<SupportGame>,
    onAdd: () -> Unit,
    onEdit: () -> Unit,
    onGameCard: (String) -> Unit,
    logEvent: (FirebaseAnalyticsEvent, String) -> Unit,
    viewModel: HomeViewModel? = null
) {
    item {
        GameGroupHeader(onEdit)
    }
    if (supportGames.isNotEmpty()) {
        item {
            GameCardTitle(
                text = stringResource(R.string.game_coupon_register),
            )
        }
        // Passes viewModel through so each row can request a missing app logo and read cached
        // logos.
        GameCardItems(context, supportGames, onGameCard, logEvent, viewModel)
        item {
            GameCardBottom()
        }
    }
    if (customGames.isNotEmpty()) {
        item {
            GameCardTitle(
                text = stringResource(R.string.favorite_game_coupons),
            )
        }
        GameCardItems(context, customGames, onGameCard, logEvent, viewModel)
    }
    item {
        AddGameCard(onAdd)
    }
}

/**
 * Wraps NewServiceCard in a single lazy item and gives it the same game-card callback and view
 * model.
 */
private fun LazyListScope.renderNewServiceGame(onGameCard: (String) -> Unit, viewModel: HomeViewModel) {
    item {
        NewServiceCard(onClick = onGameCard, viewModel = viewModel)
    }
}

/**
 * Same drag-aware three-second loop as AffiliationAutoScrolling, but it is driven by the
 * preRegistrations response and is used only for the pre-registration pager.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun RecommendAutoScrolling(
    pagerState: PagerState,
    viewModel: HomeViewModel = viewModel()
) {
    val response = viewModel.preRegistrations.value
    if (response is Response.Success) {
        val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()
        LaunchedEffect(isDraggedState) {
            snapshotFlow { isDraggedState.value }
                .collectLatest { isDragged ->
                    // Advance the pager periodically while the user is not dragging it
                    if (isDragged) return@collectLatest
                    while (true) {
                        delay(3000)
                        // Counts the same display-filtered games that renderRecommendGames puts in
                        // the pager.
                        val pageCount = response.data.games.count { it.display }
                        if (pageCount > 0) {
                            pagerState.animateScrollToPage((pagerState.currentPage + 1) % pageCount)
                        }
                    }
                }
        }
    }
}

/**
 * Hosts HomeScreen inside a Material 3 Scaffold. The Hilt view model is passed on to HomeScreen,
 * so the top bar notification and the feed read the same instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldHomeScreen(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // The latest notification is read here and handed to the top bar.
    val notification = viewModel.latestNotification.value
    val coroutineScope = rememberCoroutineScope()
    // The bottom bar's extra callback dismisses any visible snackbar, if there is one.
    Scaffold(
        topBar = {
            HomeTopBar(
                { HomeTopBarTitle() },
                notification,
                ScaffoldNavigateEventLog(navController)
            )
        },
        bottomBar = {
            BottomBar(navController) { snackbarHostState.currentSnackbarData?.dismiss() }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }
    ) { innerPadding ->
        val favoriteGameLimit = viewModel.appProperties.value.allowCustomGameCnt
        val message = stringResource(R.string.limit_favorite_message, favoriteGameLimit)
        // Each callback delegates to an open* helper with the nav controller; only the affiliation
        // callback also receives the view model.
        HomeScreen(
            modifier = Modifier.padding(innerPadding),
            viewModel = viewModel,
            onGameCard = { openGameCard(navController, it) },
            onAdd = { openAddGame(navController) },
            onEdit = { openEditGame(navController) },
            onPreRegistration = { openPreRegistration(navController, it) },
            onPreRegistrationDetail = { id, recommendGame -> openPreRegistrationDetail(navController, id, recommendGame) },
            onAffiliation = { openAffiliation(navController, viewModel, it) }
        )
    }
}

/**
 * Emits three items, a clickable title row, a horizontal pager and a closing strip, but only when
 * properties.homeDisplay is true and at least one game has display set. Both the whole title row
 * and its icon button call onRecommends with eventGameType.
 */
@OptIn(ExperimentalPagerApi::class)
fun LazyListScope.renderRecommendGames(
    context: Context,
    pagerState: PagerState,
    titleResId: Int,
    recommendGames: RecommendGames,
    logEvent: (FirebaseAnalyticsEvent, String) -> Unit,
    eventGameType: String,
    onRecommends: (String) -> Unit,
    onPreRegistrationDetail: (String, RecommendGame) -> Unit
) {
    val properties = recommendGames.properties
    // Hidden games are removed before the count and page content are built, so pager indices refer
    // to this filtered list.
    val games = recommendGames.games.filter { recommendGame -> recommendGame.display }
    Timber.d("properties: $properties")
    if (properties.homeDisplay && games.isNotEmpty()) {
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onRecommends(eventGameType) }
                    .padding(start = 40.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(titleResId),
                    style = MaterialTheme.typography.titleMedium,
                )
                IconButton(onClick = { onRecommends(eventGameType) }) {
                    // RecommendGameTitleIcon returns a composable lambda, and the trailing ()
                    // invokes it here inside the button.
                    RecommendGameTitleIcon(properties)()
                }
            }
        }
        item {
            // The page content is built from the same filtered list whose size sets count, so
            // every page index is valid.
            HorizontalPager(
                count = games.size,
                state = pagerState,
                itemSpacing = 16.dp,
                contentPadding = PaddingValues(horizontal = 24.dp),
                content = RecommendGamePage(games, onPreRegistrationDetail, eventGameType)
            )
        }
        item {
            GameCardBottom()
        }
    }
}

/**
 * Adds one lazy item per game. No key is given, so items are identified by position. A null
 * viewModel skips logo fetching and leaves iconUrl empty.
 */
fun LazyListScope.GameCardItems(
    context: Context,
    supportGames: List<SupportGame>,
    onGameCard: (String) -> Unit,
    logEvent: (FirebaseAnalyticsEvent, String) -> Unit,
    viewModel: HomeViewModel?
) {
    // Padding before the background leaves a 16dp margin. Placing clickable after the background
    // makes the whole surface the touch target, and the inner 24dp/16dp padding then insets the
    // card content.
    items(supportGames) { game ->
        val modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .clickable(onClick = GameCardModifierClick(onGameCard, game))
            .padding(horizontal = 24.dp, vertical = 16.dp)
        // When the game has no app icon, asks the view model to fetch its logo. This request is
        // made each time the row composes without an icon.
        if (game.gameAppIcon == null) {
            viewModel?.getGameAppLogo(game.gameId)
        }
        // Uses the cached logo for this gameId, or falls back to an empty string when the view
        // model is null or has no entry.
        val iconUrl = viewModel?.gameAppLogos?.getOrDefault(game.gameId, "") ?: ""
        SupportGameCouponCard(
            modifier,
            game,
            {
                // PLAY_APP or MORE_APP is logged before the game or its store page opens, so it
                // is recorded even if the launch leaves the app.
                openGameApp(context, game, logEvent)
            },
            iconUrl
        )
    }
}
