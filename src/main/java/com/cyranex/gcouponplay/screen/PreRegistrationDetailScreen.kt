/*
 * Renders the detail screen for a pre-registration or launching game in Compose. A collapsing
 * toolbar holds the app card and a tab row, the body switches content on the selected tab, and
 * overlays add a back/title row, a bottom gradient and an action button chosen by the event's game
 * type. Almost every composable reads the shared PreRegistrationDetailViewModel (recommend game,
 * promotion, play store data, tab types, selected index), and the screen passes its one instance
 * down explicitly, even where a parameter defaults to hiltViewModel(). Lifecycle events are
 * mirrored into state and passed down to the media row, so embedded video players can be released
 * on ON_DESTROY. The tab composables reorder viewModel.tabTypes in side effects, and the body maps
 * the selected index through that same list, so tab order and shown content depend on each other.
 */
package com.cyranex.gcouponplay.screen

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.EventContentType
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.MediumType
import com.cyranex.gcouponplay.domain.PromotionRewardType
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.domain.RecommendGameTabType
import com.cyranex.gcouponplay.screen.component.GameAppIcon
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import timber.log.Timber

/**
 * Full-width 40 dp action button with 16 dp side and 24 dp bottom insets. It is declared on
 * BoxScope so it can align itself to the bottom center of the caller's Box, which places it over
 * the scrolling content. The label is a string resource id resolved at composition, and the
 * wrapping lambda calls onClick at click time.
 */
@Composable
fun BoxScope.BottomButton(
    onClick: () -> Unit,
    @StringRes actionLabel: Int,
) {
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .height(40.dp)
            .align(Alignment.BottomCenter),
    ) {
        Text(
            text = stringResource(id = actionLabel),
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/**
 * Body of the store info tab: a header, the media row, and the play store introduction text at 75%
 * alpha. The trailing 100 dp spacer lets the introduction scroll above the bottom button and the
 * 120 dp gradient that the screen draws over the lower edge.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun GameInfoContent(
    onMediaClick: (Int) -> Unit,
    viewModel: PreRegistrationDetailViewModel,
    lifecycle: Lifecycle.Event,
) {
    val pagerState = rememberPagerState()
    val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()
    LaunchedEffect(isDraggedState) {
        snapshotFlow { isDraggedState.value }
            .collectLatest { }
    }
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colorScheme.surface)
            .padding(bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.store_info),
            fontWeight = FontWeight.W800,
            style = MaterialTheme.typography.titleLarge
        )
    }
    // Media receives the latest lifecycle event so each video player's update block can release it
    // when ON_DESTROY arrives.
    Media(onMediaClick, viewModel, lifecycle)
    Spacer(modifier = Modifier.height(24.dp))
    // The introduction comes from getPlayStore() on every composition, so the text follows
    // whatever play store data the view model currently holds.
    Text(
        text = viewModel.getPlayStore().introduction,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp),
        color = MaterialTheme.colorScheme
            .onSurface
            .copy(alpha = 0.75f),
        style = MaterialTheme.typography.bodyMedium
    )
    Spacer(modifier = Modifier.height(100.dp))
}

/**
 * Shows the recommend game's howReceive text in body style at 75% alpha. The default view model is
 * used only when a caller omits one; CouponContent passes the screen's instance.
 */
@Composable
fun HowReceive(viewModel: PreRegistrationDetailViewModel = hiltViewModel()) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Text(
            text = viewModel.getRecommendGame().howReceive,
            color = MaterialTheme.colorScheme
                .onSurface
                .copy(alpha = 0.75f),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * A 170 dp tall, horizontally scrolling row of the play store media, spaced 16 dp apart. VIDEO
 * items become embedded YouTube players and IMAGE items become Glide images that open the image
 * pager. Any other medium type renders nothing.
 */
@Composable
fun Media(
    onMediaClick: (Int) -> Unit,
    viewModel: PreRegistrationDetailViewModel,
    lifecycle: Lifecycle.Event,
) {
    val thumbnailWidth = with(LocalDensity.current) { 306.dp.toPx() }
    val thumbnailHeight = with(LocalDensity.current) { 170.dp.toPx() }
    val backgroundColor = MaterialTheme.colorScheme.surface
    val displayThumbnail by rememberSaveable { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The index counts every medium, videos included, so an image's index is its position in
        // the whole media list. For example, with media [VIDEO, IMAGE, IMAGE], the second image
        // reports index 2.
        viewModel.getPlayStore().media.forEachIndexed { index, medium ->
            when (medium.type) {
                MediumType.VIDEO -> {
                    Surface(
                        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                    ) {
                        // The factory runs only when the view is created. The listener therefore
                        // captures the medium of this item, and onReady cues its video once the
                        // player is ready.
                        AndroidView(
                            factory = {
                                YouTubePlayerView(it).apply {
                                    addYouTubePlayerListener(object :
                                        AbstractYouTubePlayerListener() {
                                        override fun onReady(youTubePlayer: YouTubePlayer) {
                                            super.onReady(youTubePlayer)
                                            // Takes the text after the first "PLAYER/" in the url
                                            // as the video id. For example, ".../PLAYER/abc123"
                                            // yields "abc123". If the marker is absent,
                                            // substringAfter returns the whole url.
                                            val videoId = medium.url.substringAfter("PLAYER/")
                                            // cueVideo loads the video at 0 seconds without
                                            // starting playback, so nothing plays until the user
                                            // taps the player.
                                            youTubePlayer.cueVideo(videoId, 0f)
                                        }
                                    })
                                }
                            },
                            // The screen's observer is removed when it leaves composition, so the
                            // update below never sees ON_DESTROY then: the player is freed here.
                            onRelease = { view -> view.release() },
                            modifier = Modifier
                                .fillMaxHeight()
                                .aspectRatio(1.8f)
                        ) { youTubePlayerView ->
                            when (lifecycle) {
                                // The update block reruns whenever the lifecycle argument changes.
                                // Only ON_DESTROY releases the player; every other event leaves it
                                // untouched.
                                Lifecycle.Event.ON_DESTROY -> youTubePlayerView.release()
                                else -> {}
                            }
                        }
                    }
                }

                MediumType.IMAGE -> {
                    // Each image is clipped to 8 dp corners and scaled to fill its width. It gets
                    // a background component built from the surface color, and it shows the
                    // not-found drawable when loading fails. Tapping it reports its media index to
                    // onMediaClick.
                    com.skydoves.landscapist.glide.GlideImage(
                        imageModel = { medium.url },
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onMediaClick(index) },
                        component = rememberImageComponent(ImageBackgroundComponent(backgroundColor)),
                        imageOptions = ImageOptions(contentScale = ContentScale.FillWidth),
                        failure = {
                            Image(
                                painter = painterResource(id = R.drawable.image_not_found_icon),
                                contentDescription = null,
                            )
                        },
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Entry composable for the detail screen. It stacks, in drawing order, the collapsing scaffold,
 * the title row, a bottom gradient and the bottom button. The recommendGame parameter is read only
 * for landingType in the pre-registration button label; every other game field comes from
 * viewModel.getRecommendGame().
 */
@Composable
fun PreRegistrationDetailScreen(
    recommendGame: RecommendGame,
    viewModel: PreRegistrationDetailViewModel = hiltViewModel(),
    navController: NavController,
    onBack: () -> Unit,
) {
    Timber.d("StoreScreen: compose StoreScreen!!!")
    // Read once per composition of the screen; the body below picks its content from this value.
    var tabActive = viewModel.getSelectedIndex()
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    var snackbarJob: Job = Job()
    val toolbarScaffoldState = rememberCollapsingToolbarScaffoldState()
    // Starts at ON_CREATE until the observer reports. Adding a LifecycleEventObserver replays the
    // events up to the owner's current state, so a resumed screen quickly moves through ON_START
    // to ON_RESUME.
    var lifecycle by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner re-registers the observer. onDispose removes it, and no
    // events are recorded after the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycle = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Stores the tapped index, the full media list and the game id in the current back stack
    // entry's saved state handle, and only then navigates. Order matters: after navigate,
    // currentBackStackEntry refers to the imagePager entry, so writes made later would land on the
    // wrong entry.
    val onMediaClick: (Int) -> Unit = { index ->
        navController.currentBackStackEntry?.savedStateHandle?.set("selectedIndex", index)
        navController.currentBackStackEntry?.savedStateHandle?.set("media", viewModel.getPlayStore().media)
        navController.currentBackStackEntry?.savedStateHandle?.set("gameId", viewModel.getGameId())
        navController.navigate("imagePager")
    }
    // Children drawn later sit on top. The title row stays above the collapsing scaffold, and the
    // gradient and button cover the bottom of the body.
    Box(
        contentAlignment = Alignment.TopCenter
    ) {
        // ExitUntilCollapsed makes upward scrolls collapse the toolbar before the body itself
        // scrolls. Downward scrolls expand the toolbar only once the body is back at its top.
        CollapsingToolbarScaffold(
            modifier = Modifier
                .fillMaxSize(),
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
                        .background(MaterialTheme.colorScheme.surface)
                ) {
                    // app icon, app name, genre
                    StoreAppCard(viewModel.getRecommendGame(), toolbarScaffoldState)
                    // The tab row sits in the pinned column directly under the app card, so it
                    // stays visible while the card fades out.
                    StoreTabrow(viewModel, snackbarHostState)
                }
            }, body = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surface)
                        .verticalScroll(rememberScrollState())
                        .padding(top = 16.dp, bottom = 16.dp)
                ) {
                    snackbarJob.cancel()
                    // getOrNull maps the selected index to a tab type without throwing. For
                    // example, with tabTypes [STORE_INFO, COUPON_USAGE], index 1 shows the coupon
                    // content and index 3 shows an empty body.
                    when (viewModel.tabTypes.getOrNull(tabActive)) {
                        RecommendGameTabType.STORE_INFO -> GameInfoContent(
                            onMediaClick,
                            viewModel,
                            lifecycle
                        )

                        RecommendGameTabType.EVENT -> EventContent(navController, viewModel)
                        RecommendGameTabType.COUPON_USAGE -> CouponContent(navController, viewModel)
                        else -> {}
                    }
                }
                // Drawn over the content while the store data loads or a request runs.
                if (viewModel.isLoading.value) Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            },
        )
        // Drawn after the scaffold, so the back button stays tappable above the toolbar at every
        // collapse state.
        TitleContainer(viewModel.getRecommendGame(), toolbarScaffoldState, onBack)
        // The gradient ends in the surface color that the body also uses, so scrolled content
        // fades into the background behind the bottom button.
        val backgroundColor = MaterialTheme.colorScheme.surface
        // A 120 dp strip aligned to the bottom, drawn before the button so the button stays above
        // it.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .align(Alignment.BottomCenter),
            onDraw = {
                drawRect(
                    brush = Brush.verticalGradient(
                        0f to Color.Transparent,
                        1f to backgroundColor
                    )
                )
            }
        )
        // The event game type selects the bottom button: "pre_registration" and "launching" each
        // get one, and any other value shows no button.
        if (viewModel.getEventGameType() == "pre_registration") {
            // On tap: log the install event, apply the pre-registration only when the stored
            // promotion has no game id, and open the store listing only when the landing type is
            // "store". A non-store game therefore only applies and logs.
            val onClick = {
                viewModel.logEvent(
                    FirebaseAnalyticsEvent.INSTALL_PRE_REGISTRATION,
                    viewModel.getRecommendGame().gameId
                )
                if (viewModel.getPromotion().gameId == "") {
                    viewModel.applyPreRegistration(viewModel.getRecommendGame().promotionId)
                }
                val landingType = viewModel.getRecommendGame().landingType
                if (landingType == "store") {
                    val pkg = viewModel.getRecommendGame().packageNm
                    // The store listing url carries the package name plus fixed referrer
                    // parameters. Starting ACTION_VIEW throws ActivityNotFoundException if no
                    // installed app can handle the url.
                    val playStore =
                        "https://play.google.com/store/apps/details?id=$pkg&referrer=utm_source%3Dgcouponplay%26utm_campaign%3Dlaunching"
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(playStore)
                        )
                    )
                }
            }
            // The "complete" label needs three things: a landing type other than "store", and a
            // promotion whose game id and promotion id both match the recommend game. For example,
            // a store-landing game always shows the "apply" label, even after applying.
            BottomButton(
                onClick = onClick,
                actionLabel = if (
                    recommendGame.landingType != "store"
                    &&
                    viewModel.getPromotion()
                        .gameId == viewModel.getRecommendGame().gameId
                    &&
                    viewModel.getPromotion()
                        .promotionId == viewModel.getRecommendGame().promotionId
                )
                    R.string.complete_pre_registraion
                else
                    R.string.apply_pre_registration,
            )
        }
        else if(viewModel.getEventGameType() == "launching") {
            // Resolved during composition; null means the package is not installed or has no
            // launcher activity. The label and the analytics event come from this snapshot, so
            // they change only after recomposition.
            val pkgNm = viewModel.getRecommendGame().packageNm
            val installApp =
                context
                    .packageManager
                    .getLaunchIntentForPackage(pkgNm)

            BottomButton(
                onClick = {
                    val msg = if(installApp == null) {
                        // Not installed, so the tap is logged as an install.
                        FirebaseAnalyticsEvent.INSTALL_PRE_REGISTRATION
                    } else {
                        // Installed, so the tap is logged as a play.
                        FirebaseAnalyticsEvent.PLAY_PRE_REGISTRATION
                    }
                    viewModel.logEvent(
                        msg,
                        viewModel.getRecommendGame().gameId
                    )
                    val packageNm = viewModel.getRecommendGame().packageNm
                    var intent = context
                        .packageManager
                        .getLaunchIntentForPackage(packageNm)
                    if (intent == null) {
                        val url =
                            "https://play.google.com/store/apps/details?id=$packageNm&referrer=utm_source%3Dgcouponplay%26utm_campaign%3Dlaunching"
                        // Fallback to the store listing, with the same referrer parameters as the
                        // pre-registration button.
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    }
                    else {
                        // Only the launch intent gets FLAG_ACTIVITY_NEW_TASK, so the game starts
                        // in its own task; the store fallback intent is sent without it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                },
                actionLabel = if(installApp == null) R.string.game_install else R.string.play,
            )
        }
    }
}

/**
 * Shows the promotion name, its event period formatted from fromDt and toDt, and then fixed text
 * blocks for the reward, the usage steps and the coupon period.
 */
@Composable
fun PublishedContent(viewModel: PreRegistrationDetailViewModel = hiltViewModel()) {
    // A new formatter is built on each composition. It uses the device's default time zone and
    // locale, so the shown dates follow the device settings.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = viewModel.getPromotion().promotionNm,
            style = MaterialTheme.typography.titleLarge
        )
        simpleDateFormat.format(viewModel.getPromotion().fromDt.toDate())
        // The period reads "start ~ end", with both ends in yyyy-MM-dd form, taken from the
        // promotion's fromDt and toDt converted with toDate().
        Text(
            text = "이벤트 기간 ${simpleDateFormat.format(viewModel.getPromotion().fromDt.toDate())} ~ ${
                simpleDateFormat.format(
                    viewModel.getPromotion().toDt.toDate()
                )
            }",
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 32.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
            style = MaterialTheme.typography.bodyMedium
        )
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
            shape = RoundedCornerShape(24.dp),
        ) {
        }
        Text(
            text = "쿠폰 보상",
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = "다이아몬드 100개, 레전드 변신 카드 5장",
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 32.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = "쿠폰 사용 방법", style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = "게임 접속 > 우측 상단 설정 > 쿠폰 > 쿠폰 번호 입력",
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 32.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = "쿠폰 발급 및 사용기간", style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = "2023년 8월 31일 23:59", modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 32.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Chooses one of four views for a random-reward promotion, based on login state, the promotion
 * play's last state and the promotion's stock. It then renders the matching card or message; if no
 * case applies, it renders nothing.
 */
@Composable
fun RandomContent(viewModel: PreRegistrationDetailViewModel = hiltViewModel()) {
    val authUser by viewModel.userFlow.collectAsState()
    // Typed Any because the inner when can yield Unit; a Unit value falls through to the empty
    // branch below.
    val eventContentState: Any =
        when {
            // Login is checked first, so a null user or an empty uid shows the login prompt
            // whatever the promotion's state.
            authUser == null || authUser?.uid.isNullOrEmpty() -> {
                EventContentType.REQUIRE_LOGIN
            }

            // A last state other than "PUBLISHED" or "COPY" means no coupon has been issued yet.
            // In that case the remaining count decides between the issue card and the out-of-stock
            // message.
            viewModel.promotionPlay.value.lastState != "PUBLISHED"
            && viewModel.promotionPlay.value.lastState != "COPY" -> {
                when {
                    // For example, a non-empty game id with remaining 3 gives READY_PUBLISH, and
                    // with remaining 0 gives NO_STOCK. An empty game id yields Unit and renders
                    // nothing.
                    viewModel.getPromotion().gameId.isNotEmpty()
                    && viewModel.getPromotion().remaining > 0 -> {
                        EventContentType.READY_PUBLISH
                    }
                    viewModel.getPromotion().gameId.isNotEmpty()
                    && viewModel.getPromotion().remaining <= 0 -> {
                        EventContentType.NO_STOCK
                    }
                    else -> Unit
                }
            }

            else -> {
                // Reached when the last state is "PUBLISHED" or "COPY", so both states show the
                // published details.
                EventContentType.PUBLISHED
            }
        }

    when (eventContentState) {
        // The whole row is clickable, and its click handler is built by RandomContentAction with
        // the shared view model.
        EventContentType.READY_PUBLISH -> {
            val modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(24.dp),
            ) {
                Row(
                    modifier = Modifier
                        .clickable(onClick = RandomContentAction(viewModel))
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A 50 dp circle tinted with the primary color at 20% alpha, with the 22
                        // dp coupon icon centered inside.
                        Column(
                            modifier = Modifier
                                .size(50.dp)
                                .background(
                                    MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                                    CircleShape
                                ),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_coupon),
                                contentDescription = "쿠폰아이콘",
                                modifier = Modifier.size(22.dp)
                            )
                        }
                        // weight(1f) lets the text column take the remaining width, which keeps
                        // the arrow icon pinned to the row's end.
                        Column(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .weight(1f)
                        ) {
                            Text(
                                text = "지쿠폰 플레이 전용쿠폰",
                                modifier = Modifier.padding(bottom = 4.dp),
                                fontWeight = FontWeight.W500,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Text(
                                text = "전용쿠폰 발급받기",
                                fontWeight = FontWeight.W700
                            )
                        }
                    }
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "액션 아이콘"
                    )
                }
            }
        }
        EventContentType.PUBLISHED -> {
            // Receives the same view model, so the period and name match the promotion that was
            // checked above.
            PublishedContent(viewModel)
        }
        EventContentType.REQUIRE_LOGIN -> {
            Text(text = "로그인 해 주세요.")
        }
        EventContentType.NO_STOCK -> {
            Text(text = "잔여수량이 없습니다.",)
        }
        else -> {}
    }
}

/**
 * Shows the game icon, name and genre in a 160 dp card. The card's alpha tracks the toolbar's
 * collapse progress: fully visible when expanded at 1 and invisible when collapsed at 0. For
 * example, at progress 0.5 the card draws at half opacity.
 */
@Composable
fun StoreAppCard(
    recommendGame: RecommendGame,
    toolbarScaffoldState: CollapsingToolbarScaffoldState
) {
    // The icon's fallback title is the first UTF-16 unit of the app name, or an empty string for
    // an empty name. For example, "Abc" gives "A".
    val firstCharacter =
        recommendGame.appName
            .let {
                if (it.isEmpty()) "" else {
                    it.substring(0, 1)
                }
            }

    val modifier = Modifier
        .fillMaxWidth()
        .height(height = 160.dp)
        .padding(16.dp)
        .graphicsLayer {
            // Reading progress inside the graphicsLayer block ties alpha to the draw layer, so
            // collapsing updates the fade without recomposing the card.
            alpha = toolbarScaffoldState.toolbarState.progress
        }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn at size 80 with 24 dp rounded corners; firstCharacter is passed as
            // its title.
            GameAppIcon(
                logoUrl = recommendGame.appIcon,
                iconTitle = firstCharacter,
                size = 80f,
                shape = RoundedCornerShape(24.dp)
            )
            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // app name
                Text(
                    text = recommendGame.appName,
                    style = MaterialTheme.typography.titleLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // genre
                Text(
                    text = recommendGame.genre,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontWeight = FontWeight.W600,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Builds the tab row. The store info tab is fixed at index 0, the event tab appears only while
 * tabTypes contains EVENT, and the coupon usage tab is always present. The event and coupon tabs
 * take their positions from getTabIndex, and their side effects move the matching types to those
 * positions in tabTypes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoreTabrow(
    viewModel: PreRegistrationDetailViewModel,
    snackbarHostState: SnackbarHostState
) {
    Column {
        val modifier = Modifier
            .drawBehind(StoreTabrowBackground())
        // The selected tab comes from the view model, and the empty divider lambda removes the
        // row's default bottom divider.
        ScrollableTabRow(
            selectedTabIndex = viewModel.getSelectedIndex(),
            modifier = modifier,
            edgePadding = 16.dp,
            divider = { }
        ) {
            // The store tab's selection, click action and label are built by helpers given the
            // view model and the snackbar host state.
            Tab(
                selected = viewModel.getSelectedIndex() == 0,
                onClick = StoreTabrowStoreSelectAction(viewModel, snackbarHostState),
                text = { StoreTabrowStoreLabel(viewModel) }
            )
            // Whether the event tab exists depends on the current contents of tabTypes, and the
            // body's content lookup reads the same list.
            if (
                viewModel.tabTypes
                    .contains(RecommendGameTabType.EVENT)
            ) {
                RecommendGameTab(
                    R.string.tab_event,
                    viewModel.getTabIndex(RecommendGameTabType.EVENT),
                    RecommendGameTabType.EVENT,
                    snackbarHostState,
                    viewModel
                )
            }
            // The coupon usage tab is added unconditionally, at whatever index getTabIndex reports
            // for COUPON_USAGE.
            RecommendGameTab(
                R.string.tab_coupon_usage,
                viewModel.getTabIndex(RecommendGameTabType.COUPON_USAGE),
                RecommendGameTabType.COUPON_USAGE,
                snackbarHostState,
                viewModel
            )
            Timber.d("viewModel.recommendGameTabs : ${viewModel.tabTypes.size}")
            Timber.d("viewModel.recommendGameTabs : ${viewModel.tabTypes}")
        }
    }
}

/**
 * Top row with a back button. The app name appears only when toolbar progress is exactly 0f,
 * meaning fully collapsed, which is when StoreAppCard has faded out. For example, at progress 0.01
 * no title is shown.
 */
@Composable
fun TitleContainer(
    recommendGame: RecommendGame,
    toolbarScaffoldState: CollapsingToolbarScaffoldState,
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(top = 4.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onBack is passed straight through, so this button only calls the screen's back callback.
        IconButton(
            onClick = onBack,
            modifier = Modifier,
            content = {
                Icon(Icons.Filled.ArrowBack, contentDescription = "Back Icon Button")
            }
        )
        if (toolbarScaffoldState.toolbarState.progress == 0f) {
            // A single line at 20 sp, cut with an ellipsis, so long names fit beside the back
            // button.
            Text(
                text = recommendGame.appName,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontSize = 20.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Coupon usage tab body: the how-to-receive text, followed by a coupon card when the game
 * qualifies.
 */
@Composable
fun CouponContent(
    navController: NavController,
    viewModel: PreRegistrationDetailViewModel,
) {
    HowReceive(viewModel)
    // The coupon card appears only for launching events or store-landing games, and only when the
    // game is one of the app's coupon games.
    if ((viewModel.getEventGameType() == "launching" || viewModel.getRecommendGame().landingType == "store")
        && viewModel.getGameApp().gameId.isNotEmpty()
    ) {
        // The card's content comes from CouponContentCard, which receives the nav controller and
        // the shared view model.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(24.dp),
        ) {
            CouponContentCard(navController, viewModel)
        }
    }
}

/**
 * Event tab body, chosen by the promotion's reward type. ONLY and NOTHING show fixed text, RANDOM
 * delegates to RandomContent, and any other value renders nothing.
 */
@Composable
fun EventContent(
    navController: NavController,
    viewModel: PreRegistrationDetailViewModel = hiltViewModel(),
) {
    when (viewModel.getPromotion().rewardType) {
        PromotionRewardType.ONLY -> Text(text = "전용쿠폰 설명")
        PromotionRewardType.RANDOM -> RandomContent(viewModel)
        PromotionRewardType.NOTHING -> Text(text = "없음")
        else -> {}
    }
}

/**
 * One tab bound to a fixed index and tab type. Its side effect makes tabTypes hold tabType at that
 * index, so the body's lookup for this index finds this tab's content.
 */
@Composable
fun RecommendGameTab(
    @StringRes title: Int,
    index: Int,
    tabType: RecommendGameTabType,
    snackbarHostState: SnackbarHostState,
    viewModel: PreRegistrationDetailViewModel = hiltViewModel(),
) {
    // keep the tab at the given position in the tab list, once the composition has been applied
    SideEffect {
        // The check and the move run only on a mismatch. For example, with [STORE_INFO,
        // COUPON_USAGE, EVENT] and EVENT at index 1, the slot holds COUPON_USAGE. EVENT is then
        // removed, giving [STORE_INFO, COUPON_USAGE], and reinserted at 1, giving [STORE_INFO,
        // EVENT, COUPON_USAGE].
        if (viewModel.tabTypes.getOrNull(index) != tabType) {
            viewModel.tabTypes.remove(tabType)
            // The type is removed before it is inserted, so it appears once; the index must be at
            // most the list size after removal, or add throws IndexOutOfBoundsException.
            viewModel.tabTypes.add(index, tabType)
        }
    }
    // Selected when the view model's selected index equals this tab's index. The click action and
    // the label are built from the same index.
    Tab(
        selected = viewModel.getSelectedIndex() == index,
        onClick = RecommendGameTabSelectAction(viewModel, index, snackbarHostState),
        text = { RecommendGameTabLabel(title, viewModel, index) }
    )
}
