/*
 * Renders a game magazine screen for one affiliation, with a collapsing toolbar holding an app
 * card and a tab row, a body that shows content for the selected tab, and a fixed bottom button
 * that opens a direct link, launches the installed app or opens its store page. All data comes
 * from GameMagazineViewModel during composition: the magazine, the selected tab index, the loading
 * flag and the store media. Tab clicks write the index back to the view model. The screen observes
 * its lifecycle owner and passes the latest event down to the media row so embedded video players
 * can be released. The toolbar's collapse progress is shared by the app card, which fades with it,
 * and the title row, which shows the app name only when the toolbar is fully collapsed.
 */
package com.cyranex.gcouponplay.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.hilt.navigation.compose.hiltViewModel
import com.cyranex.gcouponplay.domain.Affiliation
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsParam
import com.cyranex.gcouponplay.domain.MediumType
import com.cyranex.gcouponplay.domain.gameMagazine.ShortTemplate
import com.cyranex.gcouponplay.domain.gameMagazine.Type
import com.cyranex.gcouponplay.screen.component.GameAppIcon
import com.cyranex.gcouponplay.viewmodel.GameMagazineViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.Job
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import timber.log.Timber

/**
 * Stacks its layers in one Box: the scaffold first, then the title row, the bottom gradient and
 * the action button, so each later child is drawn over the earlier ones.
 */
@Composable
fun GameMagazineScreen(
    affiliation: Affiliation,
    viewModel: GameMagazineViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    Timber.d("GameMagazineScreen: compose CouponScreen!!!")
    val magazine = viewModel.getMagazine()
    val screenProperties = magazine.screenProps
    // Index into screenProps.tabs; the body reads it through getOrNull, so an out-of-range value
    // shows no tab content instead of throwing.
    var tabActive = viewModel.getSelectedIndex()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var snackbarJob: Job = Job()
    val toolbarScaffoldState = rememberCollapsingToolbarScaffoldState()

    // Holds the most recent lifecycle event as Compose state, so each change recomposes the
    // readers passed this value, such as the video views' update block; it starts at ON_CREATE so
    // children never see a destroy event before the observer runs.
    var lifecycle by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner so a new owner gets a fresh observer; onDispose removes it so it stops
    // writing into this composition's state once the screen leaves, and a newly added observer is
    // first brought up to the owner's current state by the Lifecycle library.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycle = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Box {
        // With ExitUntilCollapsed, scrolling the body first shrinks the toolbar, and the pinned
        // column keeps its place while the toolbar collapses.
        CollapsingToolbarScaffold(
            modifier = Modifier.fillMaxSize(),
            state = toolbarScaffoldState,
            scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
            toolbar = {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(98.dp)
                )
                Column(
                    modifier = Modifier
                        .pin()
                        .fillMaxWidth()
                        .height(209.dp)
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    // The card's alpha follows collapse progress, so it fades as the toolbar
                    // shrinks while the tab row under it stays visible.
                    GameMagazineAppCard(affiliation, toolbarScaffoldState)
                    // The tab row is left out when the magazine has no tabs; the body checks the
                    // same condition, so no tab content is drawn either.
                    if (screenProperties.tabs.isNotEmpty()) {
                        GameMagazineTabrow(viewModel, snackbarHostState)
                    }
                }
            },
            body = {
                if (viewModel.loading.value) {
                    // While loading, a half-transparent overlay in the outline color covers the
                    // body with a centered spinner; the bottom button is also hidden until loading
                    // ends.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.5F)),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // The body has its own vertical scroll state; its nested scroll events are
                    // what drive the collapsing toolbar above.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.background)
                            .verticalScroll(rememberScrollState())
                            .padding(top = 16.dp, bottom = 16.dp)
                    ) {
                        if (screenProperties.tabs.isNotEmpty()) {
                            // Example: with three tabs and tabActive = 5, getOrNull gives null,
                            // the when matches no type and the else branch runs, so the body stays
                            // empty.
                            when (screenProperties.tabs.getOrNull(tabActive)?.type) {
                                // The coupon tab shows only a fixed text label.
                                Type.Coupon -> {
                                    Timber.d("Coupon Tab", "compose Coupon Tab!!!")
                                    Text(
                                        text = "쿠폰 컨텐츠",
                                    )
                                }

                                // The game info tab gets the current lifecycle event so its video
                                // views can release their players on ON_DESTROY.
                                Type.GameInfo -> {
                                    snackbarJob.cancel()
                                    GameInfoContent(viewModel, lifecycle)
                                }

                                else -> {
                                    snackbarJob.cancel()
                                }
                            }
                        }
                    }
                    //End of Body
                }
            }
        )
        // Drawn after the scaffold so the back button stays on top of the toolbar at every
        // collapse state.
        TitleContainer(
            affiliation,
            toolbarScaffoldState,
            onBack
        )
        //Back Color Start
        val backgroundColor = MaterialTheme.colorScheme.background
        // A 120dp gradient from transparent to the background color at the bottom edge fades body
        // content out behind the button; the color is read outside the Canvas because its draw
        // lambda is not composable and cannot read MaterialTheme.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .align(Alignment.BottomCenter)
        ) {
            drawRect(
                Brush.verticalGradient(
                    0F to Color.Transparent,
                    1F to backgroundColor,
                )
            )
        }
        //Back Color End
        if (!viewModel.loading.value) {
            // The button appears only when loading has ended.
            val packageNm = affiliation.packageNm
            val intent = context.packageManager.getLaunchIntentForPackage(packageNm)
            //Main Affiliation Button Start
            Button(
                onClick = {
                    val analyticsParams = Bundle().apply {
                        // The analytics event carries the device id and game id and is logged
                        // before any activity starts, so the click is recorded even when
                        // startActivity then fails.
                        putString(FirebaseAnalyticsParam.SSAID.paramName, viewModel.androidId)
                        putString(FirebaseAnalyticsParam.GAME_ID.paramName, GameMagazineViewModel.getGameId(viewModel))
                    }
                    viewModel.analytics.logEvent(
                        FirebaseAnalyticsEvent.OUTLINK_AFFILIATION.eventName,
                        analyticsParams
                    )

                    with(context) {
                        // Order of targets: a non-empty directLinkUrl wins, then the installed
                        // app's launch intent, then the store page.
                        if (viewModel.getMagazine().directLinkUrl.isNotEmpty()) {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(viewModel.getMagazine().directLinkUrl)
                            )
                            startActivity(intent)
                        } else {
                            // Example: with an empty directLinkUrl and the game not installed,
                            // getLaunchIntentForPackage returns null and the Elvis branch builds a
                            // view intent for the store page, with the package name as id and a
                            // pre-encoded referrer parameter appended.
                            val intent = packageManager.getLaunchIntentForPackage(packageNm)
                                ?.apply {
                                    // NEW_TASK starts the game in its own task rather than on top
                                    // of this app's back stack.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                ?: Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        "https://play.google.com/store/apps/details?id=$packageNm" +
                                            "&referrer=utm_source%3Dgcoupon%26utm_medium%3Dgcouponplay%26utm_campaign%3Daffiliation"
                                    )
                                )
                            startActivity(intent)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .height(40.dp)
                    .align(Alignment.BottomCenter),
            ) {
                // The label is read from the magazine on every recomposition.
                Text(
                    text = viewModel.getMagazine().installButtonText,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        } // end If : loading without
    }
}

/**
 * Selection and text color both come from getSelectedIndex on each recomposition; a click stores
 * the new index in the view model and dismisses any snackbar on screen so a message from the
 * previous tab does not linger.
 */
@Composable
fun GameMagazineTabrow(
    viewModel: GameMagazineViewModel,
    snackbarHostState: SnackbarHostState,
) {
    Column {
        ScrollableTabRow(
            selectedTabIndex = viewModel.getSelectedIndex(),
            modifier = Modifier
                .drawBehind {
                    // Draws a 1dp line along the bottom edge behind the tabs, in place of the
                    // default divider, which is emptied below.
                    drawLine(
                        Color.Magenta,
                        start = Offset(x = 0f, y = size.height),
                        end = Offset(x = size.width, y = size.height),
                        strokeWidth = 1.dp.toPx(),
                    )
                },
            edgePadding = 16.dp,
            divider = {},
        ) {
            // One tab per entry in tabs, using the list position as index, so values passed to
            // setSelectedIndex match the getOrNull lookup in the screen body.
            viewModel.getMagazine().screenProps.tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = viewModel.getSelectedIndex() == index,
                    onClick = {
                        viewModel.setSelectedIndex(index)
                        snackbarHostState.currentSnackbarData?.dismiss()
                    },
                    text = {
                        Text(
                            text = tab.title,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontSize = 18.sp
                            ),
                            color = when (viewModel.getSelectedIndex() == index) {
                                // The selected tab's text uses the primary color and the rest use
                                // onBackground.
                                true -> MaterialTheme.colorScheme.primary
                                false -> MaterialTheme.colorScheme.onBackground
                            },
                        )
                    }
                )
            }
        }
    }
}

/**
 * Has no layout of its own, so its spacers and texts are emitted straight into the caller's
 * scrolling Column and stack vertically there.
 */
@Composable
fun GameInfoContent(viewModel: GameMagazineViewModel, lifecycle: Lifecycle.Event) {
    Spacer(
        modifier = Modifier.height(16.dp)
    )
    // Horizontal row of store images and videos above the text cards.
    Media(viewModel, lifecycle)
    Spacer(modifier = Modifier.height(24.dp))
    val textModifier = Modifier.padding(horizontal = 16.dp)
    // Only cards with the Default template are shown; cards with any other template are skipped.
    viewModel.getMagazine().cards.forEach { card ->
        if (card.template == ShortTemplate.Default) {
            Text(
                text = card.title,
                modifier = textModifier,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // The shared modifier is extended rather than replaced, so the content keeps the 16dp
            // side padding and adds 8dp above and 32dp below.
            Text(
                modifier = textModifier.padding(top = 8.dp, bottom = 32.dp),
                text = card.content,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.75F)
            )
        }
    }
    //Gap of Affiliation Button
    Spacer(modifier = Modifier.height(100.dp))
}

/**
 * A 170dp-high row that scrolls sideways over the store media, loading images with Glide and
 * embedding a YouTube player view for each video.
 */
@Composable
fun Media(
    viewModel: GameMagazineViewModel,
    lifecycle: Lifecycle.Event,
) {
    // Request size in pixels: at density 2.0, 306 by 170dp becomes 612 by 340 px, so Glide decodes
    // at that size instead of full resolution; 306 / 170 = 1.8 matches the aspect ratio used for
    // each item.
    val thumbnailWidth = with(LocalDensity.current) { 306.dp.toPx() }.toInt()
    val thumbnailHeight = with(LocalDensity.current) { 170.dp.toPx() }.toInt()
    val backgroundColor = MaterialTheme.colorScheme.background

    val displayThumbnail by rememberSaveable { mutableStateOf(true) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Media come from the view model's playStore state, not from the magazine; items of types
        // other than IMAGE or VIDEO are left out.
        viewModel.playStore.value.media.forEach { medium ->
            when (medium.type) {
                // Clipped to 16dp rounded corners with a 1.8 aspect ratio so images line up with
                // the video tiles.
                MediumType.IMAGE -> {
                    GlideImage(
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .aspectRatio(1.8F)
                            .clickable { },
                        imageModel = { medium.url },
                        component = rememberImageComponent(ImageBackgroundComponent(backgroundColor)),
                        imageOptions = ImageOptions(
                            requestSize = IntSize(thumbnailWidth, thumbnailHeight)
                        ),
                        failure = ImageError,
                    )
                }

                // Each video sits in a Surface clipped to 16dp corners; fillMaxHeight takes the
                // row's 170dp and the 1.8 ratio gives about 306dp width.
                MediumType.VIDEO -> {
                    Surface(
                        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                    ) {
                        // The factory runs once when the view is first created, so the captured
                        // medium and player options are fixed for that view's lifetime.
                        AndroidView(
                            modifier = Modifier
                                .fillMaxHeight()
                                .aspectRatio(1.8F),
                            factory = { context ->
                                YouTubePlayerView(context).apply {
                                    // Background playback is off, and automatic initialization is
                                    // turned off because the library expects it false before a
                                    // manual initialize call such as the one below.
                                    enableBackgroundPlayback(false)
                                    enableAutomaticInitialization = false
                                    // When the player is ready it loads medium.url starting at 0
                                    // seconds.
                                    val listener = object : AbstractYouTubePlayerListener() {
                                        override fun onReady(youTubePlayer: YouTubePlayer) {
                                            super.onReady(youTubePlayer)

                                            youTubePlayer.loadVideo(medium.url, 0f)
                                        }
                                    }

                                    // rel(0), per the IFrame player parameters, limits related
                                    // videos to the same channel.
                                    val options = IFramePlayerOptions.Builder()
                                        .controls(0)
                                        // disables player controls
                                        .rel(0)
                                        .build()

                                    this.initialize(listener, options)
                                }
                            },

                            // Leaving the screen takes the view out of composition before any
                            // ON_DESTROY reaches the update below, so the player is freed here.
                            onRelease = { view -> view.release() },
                            update = { view ->
                                if (lifecycle == Lifecycle.Event.ON_DESTROY) {
                                    // Covers the activity being destroyed while this view is still
                                    // composed; removal from composition is handled by onRelease
                                    // above.
                                    view.release()
                                }
                            }
                        )
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * The back button is always shown; the app name appears only when collapse progress is exactly 0,
 * the fully collapsed state. Example: at progress 0.3 the app card is drawn at 30% alpha and this
 * title is hidden.
 */
@Composable
fun TitleContainer(
    affiliation: Affiliation,
    toolbarScaffoldState: CollapsingToolbarScaffoldState,
    onBack: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 4.dp, end = 16.dp),
    ) {
        IconButton(
            onClick = onBack,
        ) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "back",
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        if (toolbarScaffoldState.toolbarState.progress == 0F) {
            Text(
                text = affiliation.appName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = with(MaterialTheme.typography) {
                    titleLarge.copy(fontSize = 20.sp)
                }
            )
        }
    }
}

/**
 * Setting alpha inside the graphicsLayer lambda means progress changes only redraw the layer,
 * without recomposing the row.
 */
@Composable
fun GameMagazineAppCard(
    // appIcon, appName, gameGenre
    affiliation: Affiliation,
    toolbarScaffoldState: CollapsingToolbarScaffoldState,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)
            .graphicsLayer {
                // hide app card if toolbar hide
                alpha = toolbarScaffoldState.toolbarState.progress
            },
        verticalAlignment = Alignment.Bottom,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fallback icon text is the app name's first character, for example "A" for "Abc";
            // takeIf skips substring on an empty name, where it would throw, and passes an empty
            // string instead.
            GameAppIcon(
                logoUrl = affiliation.appIcon,
                iconTitle = affiliation.appName.takeIf { it.isNotEmpty() }
                    ?.substring(0, 1) ?: "",
                size = 80f,
                shape = RoundedCornerShape(24.dp),
            )
            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The name wraps to at most two lines with an ellipsis, and the genre below is
                // drawn at 60% alpha.
                Text(
                    text = affiliation.appName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = with(MaterialTheme.typography) {
                        titleMedium
                    }
                )
                Text(
                    modifier = Modifier,
                    text = affiliation.genre,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6F),
                    fontWeight = FontWeight.SemiBold,
                    style = with(MaterialTheme.typography) {
                        bodyMedium
                    },
                )
            }
        }
    }
}
