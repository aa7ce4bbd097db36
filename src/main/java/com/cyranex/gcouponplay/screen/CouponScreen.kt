/*
 * Renders a game's coupon screen in Compose: a top bar, an optional tab row, and either a coupon
 * list, an account list or an input page, with dialogs and a loading overlay drawn over it.
 * CouponScreen reads its flags and data from CouponViewModel on each composition. When a dialog
 * flag is set, it either asks the user to watch an ad or runs the action straight away through
 * inputCoupon, copyCoupon or adding an account. Coupon lists split codes into unexpired and
 * expired sections with filterExpiredCodes, which compares each expiry text against loadTime. The
 * click handlers share one snackbar host, one coroutine scope and one job holder that each tab
 * branch cancels.
 */
package com.cyranex.gcouponplay.screen

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddToHomeScreen
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.FileCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab as TabItem
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.InterstitialAdLoader.interstitialAd
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.coupon.ContentType
import com.cyranex.gcouponplay.domain.coupon.CouponInputResponse
import com.cyranex.gcouponplay.domain.coupon.CouponScreenProperties
import com.cyranex.gcouponplay.domain.coupon.GiftCode
import com.cyranex.gcouponplay.domain.coupon.Tab
import com.cyranex.gcouponplay.domain.coupon.Type
import com.cyranex.gcouponplay.entity.GameAccount
import com.cyranex.gcouponplay.screen.component.ProgressBar
import com.cyranex.gcouponplay.screen.component.rememberSavedLazyListState
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import com.google.firebase.remoteconfig.ktx.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import theme.RankBlue
import theme.RankBlueDark
import timber.log.Timber
import util.findActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Shows the codes as one lazy list with the unexpired codes first and the expired ones below a
 * header. Every row is drawn by drawCouponItem with the same callbacks and the same acted map, so
 * the two sections differ only in position.
 */
@Composable
fun CouponList(
    gameId: String,
    codes: List<GiftCode>,
    properties: CouponScreenProperties,
    onCouponCard: (String) -> Job,
    onInputCoupon: (String) -> Unit,
    onCopy: (String) -> Any,
    inputButtonContent: @Composable () -> Unit,
    copyButtonContent: @Composable () -> Unit,
    couponCardActedMap: SnapshotStateMap<String, Boolean>,
    modifier: Modifier = Modifier,
    viewModel: CouponViewModel = viewModel(),
) {
    // Everything filterExpiredCodes does not return stays in the upper list, including codes whose
    // expiry is empty or unparseable. Subtracting a set keeps the original order and removes every
    // equal copy of an expired code.
    val availableCoupons = codes - filterExpiredCodes(codes).toSet()
    // Same input and the same fixed loadTime, so this returns the same list the subtraction above
    // used. For example, with one code past its expiry, one with an empty expiry and one still
    // valid, only the first lands here.
    val expiresGiftCodes = filterExpiredCodes(codes)
    // The header colour follows the system dark setting at composition time.
    val rankBlue = if (isSystemInDarkTheme()) RankBlueDark else RankBlue
    // The scroll position is saved under its own key, separate from the "GameAccountList" key of
    // the account tab.
    val lazyListState: LazyListState = rememberSavedLazyListState("CouponList")
    // The 64dp bottom padding lets the last card scroll clear of the screen edge, and the 8dp
    // spacing applies between every pair of items, the header included.
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(top = 8.dp, bottom = 64.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (availableCoupons.isNotEmpty()) {
            items(availableCoupons) { code ->
                drawCouponItem(
                    giftCode = code,
                    map = couponCardActedMap,
                    onCouponCard = onCouponCard,
                    gameId = gameId,
                    properties = properties,
                    onInputCoupon = onInputCoupon,
                    inputButtonContent = inputButtonContent,
                    onCopy = onCopy,
                    copyButtonContent = copyButtonContent,
                )
            }
        }
        if (expiresGiftCodes.isNotEmpty()) {
            // The expired-coupon header, plus the 8dp spacing on both sides, separates this section
            // from the first. It is added only when this section has entries.
            item { CouponExpiresHeader(rankBlue) }
            items(expiresGiftCodes) { code ->
                drawCouponItem(
                    giftCode = code,
                    map = couponCardActedMap,
                    onCouponCard = onCouponCard,
                    gameId = gameId,
                    properties = properties,
                    onInputCoupon = onInputCoupon,
                    inputButtonContent = inputButtonContent,
                    onCopy = onCopy,
                    copyButtonContent = copyButtonContent,
                )
            }
        }
    }
}

@Composable
fun CouponContent(
    gameId: String,
    codesResponse: Response<List<GiftCode>>,
    properties: CouponScreenProperties,
    onCouponCard: (String) -> Job,
    onInputCoupon: (String) -> Unit,
    onCopy: (String) -> Any,
    inputButtonContent: @Composable () -> Unit,
    copyButtonContent: @Composable () -> Unit,
    couponCardActedMap: SnapshotStateMap<String, Boolean>,
) {
    // Only Loading and Success draw anything. An Error or any other subtype only logs, so the
    // content area stays empty.
    when (codesResponse) {
        is Response.Loading -> {
            ProgressBar()
        }

        is Response.Error -> {
            Timber.d("CouponContent: gameApps error")
        }
        is Response.Success -> {
            // The codes are passed on unfiltered; CouponList does the expired/unexpired split
            // itself.
            CouponList(
                gameId = gameId,
                codes = codesResponse.data,
                properties = properties,
                onCouponCard = onCouponCard,
                onInputCoupon = onInputCoupon,
                onCopy = onCopy,
                inputButtonContent = inputButtonContent,
                copyButtonContent = copyButtonContent,
                couponCardActedMap = couponCardActedMap,
            )
        }

        else -> {
            Timber.d("CouponContent: else gameApps error")
        }
    }
}

/**
 * Draws a coupon code, hiding part of it only while both the view model's reward-ad flag and the
 * code's own applyBlur flag are true. In every other case the whole code is shown as one Text.
 */
@Composable
fun ItemCode(
    item: GiftCode,
    viewModel: CouponViewModel = viewModel(),
) {
    val rewardAdDue = viewModel.rewardAdDueState.value && item.applyBlur
    if (rewardAdDue) {
        Row {
            // For a six-character code "ABCDEF", A is plain, B, C and D are blurred, and E and F
            // are plain. A one-character code has nothing blurred, and a two-character code has
            // only its last character blurred.
            for (index in item.code.indices) {
                val char = item.code[index]
                // The second to fourth characters stay blurred until the reward ad is watched
                val isEnabled = index == 1 || index == 2 || index == 3
                if (isEnabled) {
                    Text(
                        text = char.toString(),
                        modifier = Modifier.blur(8.dp),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                } else {
                    Text(
                        text = char.toString(),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
            }
        }
    } else {
        // One Text for the whole code, with the same size, weight and style as the per-character
        // texts, so the code looks the same once it is no longer blurred.
        Text(
            text = item.code,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

/**
 * A half-transparent overlay with a centred spinner. CouponScreen draws it after the Scaffold so
 * it lies on top of everything else on the screen.
 */
@Composable
fun ProgressIndicator() {
    // Passing this remembered source with indication null makes the empty click handler show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Covers the screen and swallows clicks while loading
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
            .clickable(interactionSource = interactionSource, indication = null) { },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Builds one paragraph per result in couponInputResponse.data, each followed by a blank line. Both
 * the confirm button and a dismissal outside the dialog call the same onDismissRequest. The title
 * is an empty text.
 */
@Composable
fun ResponseAlertDialog(
    couponInputResponse: CouponInputResponse,
    screenProperties: CouponScreenProperties,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(onClick = onDismissRequest, modifier = Modifier.fillMaxWidth()) {
                CouponScreenOk()
            }
        },
        modifier = Modifier.padding(8.dp),
        title = { Text(text = "") },
        text = {
            Text(
                buildAnnotatedString {
                    for (result in couponInputResponse.data) {
                        // A result with a null or empty account gets the "no account entered"
                        // sentence instead of any server message.
                        if (result.account.isNullOrEmpty()) {
                            val gameAccount =
                                screenProperties.tabs.getOrNull(1)?.accountPlaceholder ?: "계정"
                            append("입력 된 ${gameAccount}이 없습니다. 계정탭에서 ${gameAccount}을 입력해 주세요.")
                        } else {
                            // The if is an expression. In the positive branch the styled account
                            // and a newline are appended inside the builder first, and the message
                            // string it yields is appended last. In the other branch one plain
                            // string is appended.
                            append(
                                if (result.responseCode > 0) {
                                    withStyle(
                                        SpanStyle(
                                            color = MaterialTheme.colorScheme.primary,
                                            fontSize = 18.sp,
                                        ),
                                    ) {
                                        append(result.account.toString())
                                    }
                                    append("\n")
                                    result.message.toString()
                                } else {
                                    result.account + " \n${stringResource(R.string.input_error_message)}"
                                },
                            )
                        }
                        // Runs for every result, so the text always ends with a blank line when
                        // data is not empty.
                        append("\n\n")
                    }
                },
            )
        },
    )
}

/**
 * Confirm passes coupon to onClick and ignores the Job it returns; Cancel calls onDismissRequest.
 * Callers that omit coupon, such as the add-account dialog, receive the default, and that handler
 * ignores its argument.
 */
@Composable
fun AdConfirmAlertDialog(
    title: String,
    body: String = stringResource(R.string.copy_reward_body),
    coupon: String = "",
    onDismissRequest: () -> Unit,
    onClick: (String) -> Job,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(onClick = { onClick(coupon) }) {
                AdConfirmButtonContent()
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        dismissButton = {
            Button(onClick = onDismissRequest) {
                CouponScreenCancel()
            }
        },
        title = { Text(text = title) },
        text = { Text(text = body) },
    )
}

/**
 * Collects all screen state from the view model and arranges it in a fixed order: response dialog,
 * interstitial check, input dialog, copy dialog, account dialog, Scaffold, then the loading
 * overlay. Any holder read here triggers recomposition of the whole function when it changes, so
 * the dialog branches run again on each pass while their flags stay set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CouponScreen(
    gameId: String,
    gameNm: String,
    viewModel: CouponViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    Timber.d("CouponScreen: compose CouponScreen!!!")
    val showDialog = viewModel.loadingState.value
    // rememberSaveable keeps the selected tab across configuration changes; 0 selects the first
    // tab.
    var tabActiveState by rememberSaveable { mutableStateOf(0) }
    val screenProperties = viewModel.screenPropertiesState.value
    val adProperties = viewModel.adPropertiesState.value
    val codesResponse = viewModel.codesResponseState.value
    // The holder itself is passed on, not a snapshot of its value, to both the account list and
    // the input handler.
    val gameAccounts = viewModel.gameAccountsState
    val clipboardManager = LocalClipboardManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val couponInputResponse by viewModel.inputResponseState
    val showResponseDialog by viewModel.inputResultReadyState
    // showInputDialog follows copyRewardVisibleState and is cleared below with hideCopyReward.
    // showCopyDialog follows inputRewardVisibleState and is cleared with hideInputReward. The
    // branches keep these pairs together.
    val showInputDialog by viewModel.copyRewardVisibleState
    val showCopyDialog by viewModel.inputRewardVisibleState
    val showAddAccountDialog by viewModel.interstitialVisibleState
    val targetCoupon = viewModel.couponTextState
    val context = LocalContext.current
    // The cast yields null for any other activity type. The interstitial below then does not show,
    // while the reward handlers still receive the null.
    val activity = context.findActivity() as? ComponentActivity
    val copyMessage = stringResource(R.string.copy_message)
    val couponCardActedMap = viewModel.couponActions
    // Job of the latest snackbar message, cancelled before a new one is shown
    val copyJob = Ref.ObjectRef<Job?>().apply { element = Job() }

    if (showResponseDialog) {
        // Dismissal writes the flag directly rather than calling a view-model method.
        val onDismissRequest: () -> Unit = { viewModel.inputResultReadyState.value = false }
        ResponseAlertDialog(couponInputResponse, screenProperties, onDismissRequest)
    }

    // All three conditions must hold before remote config is read. Then the count of acted coupons
    // is compared with "supportCnt": with supportCnt 3, three acted coupons give true and two give
    // false.
    val showInterstitial =
        if (viewModel.couponActions.isNotEmpty() &&
            viewModel.interstitialAdShown.value &&
            viewModel.rewardAdDueState.value
        ) {
            val supportCnt = viewModel.firebaseRemoteConfigRepository.firebaseRemoteConfig["supportCnt"].asLong()
            viewModel.couponActions.size >= supportCnt
        } else {
            false
        }
    // The ad is shown from composition, and only when a loaded ad exists and the activity is a
    // ComponentActivity. Otherwise nothing is shown or logged.
    if (showInterstitial && activity != null) {
        val onAdShown: () -> Unit = {
            val event = FirebaseAnalyticsEvent.COUPON_INTERSTITIAL
            viewModel.logEvent(event)
            viewModel.insertAd(event)
        }
        // Copied to a local so that the null check and the show call use the same value.
        val ad = interstitialAd
        if (ad != null) {
            Timber.d("interstitialAd loaded")
            ad.show(activity)
            // The analytics event and the ad record are written right after show is called,
            // without waiting for any ad callback.
            onAdShown()
        }
    }

    // While the flag is set, the user is either asked to confirm an ad or, when no input ad is
    // due, the flag is cleared and the coupon is submitted during this composition.
    if (showInputDialog) {
        val onDismissRequest: () -> Unit = { viewModel.hideCopyReward() }
        // The dialog is dismissed and loading switched on, then the reward ad plays. Once it is
        // earned the coupon is marked acted, recorded and submitted with the screen's action type.
        val onClick = { coupon: String ->
            scope.launch {
                onClickCouponReward(viewModel, activity, coupon, screenProperties)
            }
        }
        if (viewModel.isInputAdVisible()) {
            Timber.d("viewModel.displayInputAd1: " + viewModel.isInputAdVisible())
            val inputBody = stringResource(
                R.string.dialog_input_coupon_body,
                adProperties.adFrequency,
                gameNm,
            )
            // When input frequency is not used, a generic body replaces the one naming adFrequency
            // and the game; inputBody is resolved in both cases.
            val body = if (!viewModel.adPropertiesState.value.useInputFrequency) {
                stringResource(R.string.dialog_input_coupon_body2)
            } else {
                inputBody
            }
            AdConfirmAlertDialog(
                title = stringResource(R.string.dialog_input_coupon_title),
                body = body,
                coupon = targetCoupon.value,
                onDismissRequest = onDismissRequest,
                onClick = onClick,
            )
        } else {
            Timber.d("viewModel.displayInputAd2: " + viewModel.isInputAdVisible())
            // The flag is cleared before submitting, so the next composition does not enter this
            // branch and submit the same coupon again.
            viewModel.hideCopyReward()
            inputCoupon(viewModel, targetCoupon, screenProperties)
        }
    }

    if (showCopyDialog) {
        val onDismissRequest: () -> Unit = { viewModel.hideInputReward() }
        // The reward ad plays first; once it is earned the code is copied and a snackbar shown.
        val onClick = { text: String ->
            scope.launch {
                onClickCopyReward(viewModel, activity, text, copyJob, scope, clipboardManager, snackbarHostState, copyMessage)
            }
        }
        // Only a due reward ad leads to the confirm dialog. Without one, the code is copied at
        // once through copyCoupon.
        if (viewModel.rewardAdDueState.value) {
            AdConfirmAlertDialog(
                title = stringResource(R.string.dialog_copy_coupon_title),
                body = stringResource(R.string.dialog_copy_coupon_body, adProperties.adFrequency, gameNm),
                coupon = targetCoupon.value,
                onDismissRequest = onDismissRequest,
                onClick = onClick,
            )
        } else {
            viewModel.hideInputReward()
            copyCoupon(snackbarHostState, viewModel, targetCoupon, scope, clipboardManager)
        }
    }

    // While the flag is set, adding an account needs either a confirmed ad or, when no account ad
    // applies, it happens directly.
    if (showAddAccountDialog) {
        val onDismissRequest: () -> Unit = { viewModel.hideInterstitialAd() }
        val addedAccountMessage = stringResource(R.string.added_account_message)
        // Any current snackbar is dismissed first so the "account added" message is not queued
        // behind it. The coupon argument is unused here.
        val onClick = { _: String ->
            snackbarHostState.currentSnackbarData?.dismiss()
            scope.launch {
                onClickAccountReward(viewModel, activity, copyJob, scope, snackbarHostState, addedAccountMessage)
            }
        }
        if (viewModel.showAccountState.value) {
            AdConfirmAlertDialog(
                title = stringResource(R.string.add_account_title),
                body = stringResource(R.string.add_account_body),
                onDismissRequest = onDismissRequest,
                onClick = onClick,
            )
        } else {
            // The order is to dismiss the current snackbar, clear the flag, then insert the
            // account, all during composition.
            snackbarHostState.currentSnackbarData?.dismiss()
            viewModel.hideInterstitialAd()
            viewModel.insertGameAccount()
            // Launched once when this branch enters composition; the flag is already cleared, so
            // the branch does not stay.
            SideEffect {
                scope.launch {
                    snackbarHostState.showSnackbar(addedAccountMessage)
                }
            }
        }
    }

    // Keyed on the context, so the same context keeps the same WebView holder across
    // recompositions and tab switches, and a different context starts empty.
    val inputWebView = remember(LocalContext.current) { mutableStateOf<WebView?>(null) }
    // Resolved again here because the floating button's handler is outside the dialog branch where
    // the earlier value lives.
    val addedAccountMessage = stringResource(R.string.added_account_message)
    val emptyAccountMessage = stringResource(R.string.empty_account_message)

    Scaffold(
        topBar = {
            val topBarModifier = if (screenProperties.tabs.isEmpty()) {
                // With no tabs there is no TabRow, so a 1dp light-grey line is drawn along the
                // bottom edge of the bar to separate it from the list.
                Modifier.drawBehind {
                    drawLine(
                        color = Color.LightGray,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 1.dp.toPx(),
                    )
                }
            } else {
                Modifier
            }
            TopAppBar(
                title = {
                    Text(gameNm)
                },
                modifier = topBarModifier,
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        CouponScreenBackIcon()
                    }
                },
                actions = {
                    // The Kakao share, shown only where KakaoTalk sharing is available
                    CouponTopBarContent(context, scope, viewModel, gameNm)()
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            val tab = screenProperties.tabs.getOrNull(tabActiveState)
            if (tab?.type == Type.Account) {
                // The button appears only while an Account tab is selected. getOrNull means an
                // index past the end of the tab list shows no button.
                ExtendedFloatingActionButton(
                    text = { AddAccountTextContent(viewModel)() },
                    icon = { AddAccountIcon(viewModel)() },
                    onClick = AccountSubmitAction(viewModel, snackbarHostState, scope, activity, copyJob, addedAccountMessage),
                )
            }
        },
    ) { innerPadding ->
        Timber.d("Coupon content", "compose Coupon content!!!")
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                .padding(innerPadding),
        ) {
            Timber.d("Coupon Column", "compose Coupon Column!!!")
            // The handlers are rebuilt on each composition and capture this composition's job
            // holder, scope and snackbar host.
            val onInputCoupon: (String) -> Unit =
                OnInputCoupon(gameAccounts, snackbarHostState, copyJob, scope, viewModel, emptyAccountMessage)
            val onAccountCopy: (String) -> Unit =
                AccountCopyAction(copyJob, scope, clipboardManager, snackbarHostState, copyMessage)
            val onCopy: (String) -> Any = CouponCopyAction(viewModel)
            // Marks the coupon as acted in the shared map from a coroutine and returns that
            // coroutine's Job.
            val onCouponCard: (String) -> Job = { coupon ->
                scope.launch {
                    couponCardActedMap[coupon] = true
                }
            }
            val onDeleteGameAccount: (Int) -> Unit = { index -> viewModel.deleteGameAccount(index) }
            // Without tabs the coupon list fills the content directly, so a screen with no tab
            // configuration still lists coupons.
            if (screenProperties.tabs.isNotEmpty()) {
                // Selecting a tab first dismisses the current snackbar, then stores the new index,
                // which is saved with rememberSaveable.
                TabRow(selectedTabIndex = tabActiveState) {
                    screenProperties.tabs.forEachIndexed { index, tab ->
                        TabItem(
                            selected = tabActiveState == index,
                            onClick = {
                                snackbarHostState.currentSnackbarData?.dismiss()
                                tabActiveState = index
                            },
                            text = { Text(tab.name) },
                        )
                    }
                }
                // getOrNull turns an index beyond the list, say 2 after the tabs shrink from three
                // to two, into null, and that null type falls to the else branch, which shows
                // nothing.
                val tab = screenProperties.tabs.getOrNull(tabActiveState)
                when (tab?.type) {
                    Type.Coupon -> {
                        Timber.d("Coupon Tab", "compose Coupon Tab!!!")
                        // Every branch cancels the Job held in copyJob before drawing its content.
                        copyJob.cancel()
                        CouponContent(
                            gameId = gameId,
                            codesResponse = codesResponse,
                            properties = screenProperties,
                            onCouponCard = onCouponCard,
                            onInputCoupon = onInputCoupon,
                            onCopy = onCopy,
                            inputButtonContent = { InputButtonContent() },
                            copyButtonContent = { CopyButtonContent() },
                            couponCardActedMap = couponCardActedMap,
                        )
                    }

                    Type.Account -> {
                        copyJob.cancel()
                        GameAccountContent(
                            gameAccounts = gameAccounts,
                            tab = tab!!,
                            onCopy = onAccountCopy,
                            onDelete = onDeleteGameAccount,
                            onValueChange = { index, first, second ->
                                viewModel.updateGameAccount(index, first, second)
                            },
                        )
                    }

                    Type.Input -> {
                        copyJob.cancel()
                        InputContent(tab!!, inputWebView)
                    }

                    else -> {
                        copyJob.cancel()
                    }
                }
            } else {
                CouponContent(
                    gameId = gameId,
                    codesResponse = codesResponse,
                    properties = screenProperties,
                    onCouponCard = onCouponCard,
                    onInputCoupon = onInputCoupon,
                    onCopy = onCopy,
                    inputButtonContent = { InputButtonContent() },
                    copyButtonContent = { CopyButtonContent() },
                    couponCardActedMap = couponCardActedMap,
                )
            }
        }
    }
    // Drawn last so the overlay covers the Scaffold, including its top bar and floating button,
    // while loading is on.
    if (showDialog) {
        ProgressIndicator()
    }
}

/**
 * Sends the game name as plain text through the system share chooser, with no chooser title.
 */
private fun shareGame(context: Context, gameNm: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, gameNm)
    }
    context.startActivity(Intent.createChooser(intent, null))
}

/**
 * Shows one editable row per account. The row index is what onDelete and onValueChange receive, so
 * it must match the position in gameAccounts. The 144dp bottom padding is larger than the coupon
 * list's 64dp.
 */
@Composable
fun GameAccountContent(
    gameAccounts: List<GameAccount>,
    tab: Tab,
    onCopy: (String) -> Unit,
    onDelete: (Int) -> Unit,
    onValueChange: (Int, String, String) -> Unit,
) {
    // Passed down so rows can move or clear focus.
    val localFocusManager = LocalFocusManager.current
    val lazyListState: LazyListState = rememberSavedLazyListState("GameAccountList")
    LazyColumn(
        state = lazyListState,
        contentPadding = PaddingValues(top = 8.dp, bottom = 144.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(gameAccounts) { index, gameAccount ->
            GameAccountItem(
                index = index,
                gameAccount = gameAccount,
                tab = tab,
                onValueChange = onValueChange,
                localFocusManager = localFocusManager,
                onCopy = onCopy,
                onDelete = onDelete,
            )
        }
    }
}

/**
 * Shows the Input tab according to its contentType: a button that opens tab.url for Button, an
 * embedded page for Site, and nothing for any other type.
 */
@Composable
fun InputContent(
    tab: Tab,
    inputWebView: MutableState<WebView?>,
) {
    Timber.d("InputContent", tab.toString())
    when (tab.contentType) {
        ContentType.Button -> {
            val uriHandler = LocalUriHandler.current
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The URI handler opens the address outside the app.
                Button(onClick = { uriHandler.openUri(tab.url) }) {
                    CouponScreenMoveInputLabel()
                }
            }
        }

        ContentType.Site -> {
            // The factory runs when the view enters composition. It reuses the stored WebView if
            // there is one, which keeps the loaded page, so a later change to tab.url does not
            // reload it. Only a newly created view is configured, loads the URL and is stored.
            AndroidView(
                factory = { context ->
                    // The WebView is kept in inputWebView so the page survives tab switches
                    inputWebView.value ?: WebView(context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        settings.apply {
                            // JavaScript and DOM storage are on, pop-up windows are off, zoom is
                            // off, and the page is laid out with a wide viewport scaled to fit the
                            // screen width.
                            javaScriptEnabled = true
                            setSupportMultipleWindows(false)
                            javaScriptCanOpenWindowsAutomatically = false
                            loadWithOverviewMode = true
                            useWideViewPort = true
                            loadWithOverviewMode = true
                            setSupportZoom(false)
                            builtInZoomControls = false
                            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                            cacheMode = WebSettings.LOAD_DEFAULT
                            domStorageEnabled = true
                        }
                        loadUrl(tab.url)
                        inputWebView.value = this
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
            )
        }

        else -> {}
    }
}

/**
 * Runs during composition. It dismisses the current snackbar, passes the coupon to putCouponAction
 * and insertCouponAction, then copies the code and shows the copy message from a side effect.
 */
@Composable
fun copyCoupon(
    snackbarHostState: SnackbarHostState,
    viewModel: CouponViewModel,
    targetCoupon: State<String>,
    scope: CoroutineScope,
    clipboardManager: ClipboardManager,
) {
    val context = LocalContext.current
    val copyMessage = stringResource(R.string.copy_message)
    // showSnackbar waits for any snackbar already showing, so the current one is dismissed first
    // to let the copy message appear at once.
    snackbarHostState.currentSnackbarData?.dismiss()
    viewModel.putCouponAction(targetCoupon.value, true)
    viewModel.insertCouponAction(targetCoupon.value)
    // The clipboard write and the snackbar run once per entry into composition, and they read
    // targetCoupon when the effect starts. A side effect still runs when the next composition
    // already drops this branch, which would cancel a LaunchedEffect before it started.
    SideEffect {
        scope.launch {
            clipboardManager.setText(AnnotatedString(targetCoupon.value))
            snackbarHostState.showSnackbar(copyMessage)
        }
    }
}

/**
 * Passes the coupon to putCouponAction, turns loading on so the overlay appears, records it, then
 * submits it with the screen's configured couponInput.actionType. The overlay is drawn from
 * viewModel.loadingState.
 */
@Composable
fun inputCoupon(
    viewModel: CouponViewModel,
    targetCoupon: State<String>,
    screenProperties: CouponScreenProperties,
) {
    viewModel.putCouponAction(targetCoupon.value, true)
    viewModel.setLoading(true)
    viewModel.insertCouponAction(targetCoupon.value)
    viewModel.inputCoupon(screenProperties.couponInput.actionType, targetCoupon.value)
}

/**
 * Icon, spacer and label use ButtonDefaults sizes so they line up inside a Button's row.
 */
@Composable
fun InputButtonContent() {
    Icon(
        Icons.Filled.AddToHomeScreen,
        contentDescription = "Input Icon",
        modifier = Modifier.size(ButtonDefaults.IconSize),
    )
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Text(stringResource(R.string.input))
}

@Composable
fun CopyButtonContent() {
    Icon(
        Icons.Filled.FileCopy,
        contentDescription = "Copy Icon",
        modifier = Modifier.size(ButtonDefaults.IconSize),
    )
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Text(stringResource(R.string.copy))
}

/**
 * Taken once, when this file's top-level properties are initialised, not on each composition. A
 * code whose expiry passes after that moment stays in the upper list until the value is set again.
 */
val loadTime: LocalDateTime = LocalDateTime.now()

// Returns the codes with a well-formed expiry date that lies before the time of loading
fun filterExpiredCodes(giftCodes: List<GiftCode>): List<GiftCode> {
    // Strict parsing with lenient off rejects a month 13 or a day 32. DateFormat.parse reads from
    // the start of the text, so a valid date followed by extra characters still passes. An empty
    // string fails both patterns and returns false.
    fun isValidFormat(expires: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.isLenient = false
        try {
            sdf.parse(expires)
        } catch (ex: ParseException) {
            val dateTimeSdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            dateTimeSdf.isLenient = false
            try {
                dateTimeSdf.parse(expires)
            } catch (ex: ParseException) {
                return false
            }
        }
        return true
    }

    // A date without time expires at the end of that day
    fun withEndOfDayTime(expires: String): String {
        // A ten-character value is the date-only form and gets the last minute of its day
        // appended; a sixteen-character date-time is left as it is.
        if (expires.length == 10) {
            return expires + " 23:59"
        }
        return expires
    }

    // The first pass drops expiries neither pattern can read. The second keeps only those already
    // past, so codes without a usable expiry are never returned.
    return giftCodes.filter { giftCode: GiftCode ->
        isValidFormat(giftCode.expires)
    }.filter { giftCode: GiftCode ->
        val formatDate = withEndOfDayTime(giftCode.expires)
        // Unlike SimpleDateFormat, this pattern must match the whole text exactly.
        val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        // A text the prefix check passed but this pattern can't read (seconds, a one-digit month
        // or day) is no expiry the screen can compare, so the code stays in the upper list.
        if (runCatching { LocalDateTime.parse(formatDate, dateTimeFormatter) }.isFailure) return@filter false
        val localDateTime = LocalDateTime.parse(formatDate, dateTimeFormatter)
        // Strictly after: with an expiry at 23:59 and loadTime at 23:59:30 on that day, the code
        // counts as expired. With loadTime at 23:58:59, it does not.
        loadTime.isAfter(localDateTime)
    }
}

/** Cancels the job in the screen's snackbar-job holder (the one the click handlers share). */
private fun Ref.ObjectRef<Job?>.cancel() = element?.cancel()
