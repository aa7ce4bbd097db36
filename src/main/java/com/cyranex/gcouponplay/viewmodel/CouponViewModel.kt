/*
 * ViewModel for one game's coupon screen, where the game is picked by the "gameId" entry of the
 * SavedStateHandle. The init block starts several coroutines that collect repository and database
 * flows and copy each result into Compose state: codes, screen and ad settings, saved accounts,
 * used coupons, reward and interstitial ad records, and the buster list. The reward and
 * interstitial records drive the ad flags by comparing the time since each record's
 * earnedRewardDate with a configured frequency. The UI reads these states and calls back to submit
 * coupons, edit accounts, record ads and log analytics events, and most writes run in
 * viewModelScope.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsParam
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.coupon.ActionType
import com.cyranex.gcouponplay.domain.coupon.CouponAdProperties
import com.cyranex.gcouponplay.domain.coupon.CouponInputRequest
import com.cyranex.gcouponplay.domain.coupon.CouponInputResponse
import com.cyranex.gcouponplay.domain.coupon.CouponInputResult
import com.cyranex.gcouponplay.domain.coupon.CouponScreenProperties
import com.cyranex.gcouponplay.domain.coupon.GameAccountDto
import com.cyranex.gcouponplay.domain.coupon.GiftCode
import com.cyranex.gcouponplay.entity.Ad
import com.cyranex.gcouponplay.entity.CouponAction
import com.cyranex.gcouponplay.entity.GameAccount
import com.cyranex.gcouponplay.repository.CouponRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import remoteconfig.FirebaseRemoteConfigRepository
import timber.log.Timber

class CouponViewModel(
    application: Application,
    val firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository,
    private val repository: CouponRepository,
    private val analytics: FirebaseAnalytics,
    private val state: SavedStateHandle,

    ) : ViewModel() {
    /**
     * Read once at construction and sent as the SSAID parameter on every analytics event built
     * here.
     */
    private val ssaid = Settings.Secure.getString(
        application.contentResolver,
        Settings.Secure.ANDROID_ID
    )
    val interstitialAd = mutableStateOf<Ad?>(null)
    /**
     * Set true when no interstitial record exists or enough minutes have passed since the last
     * one, and false otherwise.
     */
    val interstitialAdShown = mutableStateOf(false)
    /**
     * Holds the latest record for the four reward event names queried in init, and is exposed
     * read-only through rewardAd.
     */
    private val _rewardAd = mutableStateOf<Ad?>(null)

    private val _codes = mutableStateOf(listOf<String>())

    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts as Loading and is only replaced on a Success from getGameCodes, so any other response
     * leaves the previous value in place.
     */
    private val _codesResponse = mutableStateOf<Response<List<GiftCode>>>(Response.Loading)
    val codesResponseState: MutableState<Response<List<GiftCode>>> = _codesResponse
    val codeCount = mutableStateOf(0)
    val screenPropertiesState = mutableStateOf(
        CouponScreenProperties()
    )

    val adPropertiesState = mutableStateOf(
        CouponAdProperties()
    )

    val gameAccountsState = mutableStateListOf<GameAccount>()

    val inputResponseState =
        mutableStateOf(CouponInputResponse())
    val inputResultReadyState = mutableStateOf(false)
    val copyRewardVisibleState = mutableStateOf(false)
    val inputRewardVisibleState = mutableStateOf(false)
    val interstitialVisibleState = mutableStateOf(false)

    val couponTextState = mutableStateOf("")
    private val _inputAdVisible = mutableStateOf(false)
    private val _rewardAdDueState = mutableStateOf(false)
    val rewardAdDueState: MutableState<Boolean> = _rewardAdDueState
    private val _showAccountState = mutableStateOf(false)
    val showAccountState: MutableState<Boolean> = _showAccountState

    /**
     * Read from the SavedStateHandle on every access, giving "" when the key is missing.
     */
    val gameId: String
        get() = state["gameId"] ?: ""

    /**
     * Maps each coupon to a used flag. It is filled once from the database with true entries, and
     * after that it changes only through putCouponAction.
     */
    var couponActions = SnapshotStateMap<String, Boolean>()

    var busterList = mutableStateListOf<String>()

    companion object {
        // Reads couponTextState rather than a coupon argument, and reads inputResponseState, so
        // callers must store the response before calling this.
        fun logInputCoupon(viewModel: CouponViewModel) {
            viewModel.analytics.logEvent(FirebaseAnalyticsEvent.INPUT_RESPONSE.eventName) {
                param(FirebaseAnalyticsParam.SSAID.paramName, viewModel.ssaid)
                param(FirebaseAnalyticsParam.GAME_ID.paramName, viewModel.gameId)
                param(FirebaseAnalyticsParam.COUPON.paramName, viewModel.couponTextState.value)
                // Accounts are joined with commas, so accounts "a" and "b" are sent as "a,b". With
                // no accounts the parameter is left out.
                if (viewModel.gameAccountsState.isNotEmpty()) {
                    val accounts = viewModel.gameAccountsState.map {
                        it.account
                    }
                    param(
                        FirebaseAnalyticsParam.ACCOUNTS.paramName,
                        accounts.joinToString(","))
                }
                // Gives a default value that is replaced below when results exist. A second param
                // call for the same key overwrites the first in the event's bundle, so codes "200"
                // and "404" end up sent as "200,404".
                param(FirebaseAnalyticsParam.GAME_RESPONSE_CODE.paramName, "REDAY")
                viewModel.inputResponseState.value.data.takeIf {
                    !it.isNullOrEmpty()
                }?.let { results ->
                    val responseCodes = results.map { result: CouponInputResult ->
                        result.gameResponseCode
                    }
                    param(
                        FirebaseAnalyticsParam.GAME_RESPONSE_CODE.paramName,
                        responseCodes.joinToString(","))
                }
            }
        }
    }

    init {
        Timber.d("CouponViewModel: init CouponViewModel!!!")
        viewModelScope.launch {
            // When the repository reports an expulsion user, the codes are never fetched, so
            // codesResponseState stays Loading and the ad properties keep their defaults.
            if (!repository.isExpulsionUser()) {
                repository.getGameCodes(gameId)
                    .collect {
                        when (it) {
                            is Response.Success -> {
                                _codesResponse.value = Response.Success(it.data.codes)
                                codeCount.value = it.data.codes.size
                                screenPropertiesState.value = it.data.screen
                                adPropertiesState.value = it.data.adProperties
                                // Copied after adPropertiesState is assigned, so it reflects the
                                // properties that just arrived.
                                _showAccountState.value = adPropertiesState.value.showAccount
                            }

                            else -> Unit
                        }
                    }
            }
        }
        viewModelScope.launch {
            repository
                .database
                .gameAccountDao()
                .getAccountsByGameId(gameId)
                .collect {
                    // Clearing and refilling makes the list mirror each database emission, instead
                    // of adding to what an earlier emission left.
                    gameAccountsState.clear()
                    gameAccountsState.addAll(it)
                }
        }
        viewModelScope.launch {
            // This is a one-shot read, not a collected flow, so later inserts or deletes are not
            // reflected in couponActions.
            repository
                .database
                .couponActionDao()
                .getCouponActions(gameId)
                .forEach {
                    couponActions[it.coupon] = true
                }
        }
        viewModelScope.launch {
            repository.updateEventLog(gameId)
        }

        viewModelScope.launch {
            repository
                .database
                .adDao()
                .getAd(
                    gameId, listOf(
                        FirebaseAnalyticsEvent.COPY_REWARD.eventName,
                        FirebaseAnalyticsEvent.INPUT_REWARD.eventName,
                        FirebaseAnalyticsEvent.COPY_REWARD_INTERSTITIAL.eventName,
                        FirebaseAnalyticsEvent.INPUT_REWARD_INTERSTITIAL.eventName
                    )
                ).collect {
                    Timber.d("couponAdPropertiesState.value.showCopy:  ${adPropertiesState.value.showCopy}")
                    _rewardAd.value = it
                    // Uses adPropertiesState as it stands at this emission. If the codes arrive
                    // later, nothing here runs again until the ad flow emits. The result is false
                    // when showCopy is off, true when there is no record, and otherwise compares
                    // hours with adFrequency. For example, a reward earned 90 minutes ago gives
                    // 1.5 hours, which is due when adFrequency is 1 and not due when it is 2.
                    rewardAdDueState.value = if (adPropertiesState.value.showCopy) {
                        if (rewardAd != null) {
                            // Hours elapsed since the last reward ad
                            val betweenHours = ChronoUnit.MINUTES.between(
                                rewardAd?.earnedRewardDate,
                                LocalDateTime.now()
                            ) / 60f
                            Timber.d("betweenHours: $betweenHours")
                            Timber.d("betweenHours >= rewardFrequency: ${betweenHours >= adPropertiesState.value.adFrequency}")
                            betweenHours >= adPropertiesState.value.adFrequency
                        } else {
                            true
                        }
                    } else {
                        false
                    }

                    // The input ad is hidden when showInput is off. It is always shown when
                    // useInputFrequency is off or no reward record exists. Otherwise it uses the
                    // same hour rule as the copy reward.
                    if (adPropertiesState.value.showInput) {
                        Timber.d("viewModel.displayInputAd3: ${isInputAdVisible()}")
                        setInputAdVisible(
                            if (adPropertiesState.value.useInputFrequency) {
                                Timber.d("viewModel.displayInputAd4: ${isInputAdVisible()}")
                                if (rewardAd == null) {
                                    Timber.d("viewModel.displayInputAd7: ${isInputAdVisible()}")
                                    true
                                } else {
                                    Timber.d("viewModel.displayInputAd8: ${isInputAdVisible()}")
                                    val betweenHours = ChronoUnit.MINUTES.between(
                                        rewardAd?.earnedRewardDate,
                                        LocalDateTime.now()
                                    ) / 60f
                                    Timber.d("betweenHours: $betweenHours")
                                    Timber.d("betweenHours >= rewardFrequency: ${betweenHours >= adPropertiesState.value.adFrequency}")
                                    betweenHours >= adPropertiesState.value.adFrequency
                                }
                            } else {
                                true
                            }
                        )
                    } else {
                        Timber.d("viewModel.displayInputAd5: ${isInputAdVisible()}")
                        setInputAdVisible(false)
                    }
                    Timber.d("viewModel.displayInputAd6: ${isInputAdVisible()}")
                }
        }

        viewModelScope.launch {
            repository
                .database
                .adDao()
                .getAdByType(FirebaseAnalyticsEvent.COUPON_INTERSTITIAL.eventName)
                .collect {
                    interstitialAd.value = it
                    interstitialAdShown.value =
                        if (interstitialAd.value == null) {
                            true
                        } else {
                            // The interstitial check counts whole minutes, not hours, against the
                            // remote-config interstitialFrequency. For example, 25 minutes elapsed
                            // against a frequency of 30 gives false.
                            val betweenMinutes = ChronoUnit.MINUTES.between(
                                interstitialAd.value?.earnedRewardDate,
                                LocalDateTime.now()
                            )
                            Timber.d("firebaseRemoteConfigRepository.interstitialFrequency ${firebaseRemoteConfigRepository.interstitialFrequency}")

                            betweenMinutes >= firebaseRemoteConfigRepository.interstitialFrequency
                        }
                    Timber.d("interstitial:displayInterstitialAd ${interstitialAdShown.value}")
                }
        }

        viewModelScope.launch {
            repository
                .getBusterLaunchings()
                .collect {
                    // Only Success replaces the list, so a failed load keeps the entries from the
                    // last good load.
                    when (it) {
                        is Response.Success -> {
                            busterList.clear()
                            busterList.addAll(it.data)
                        }

                        else -> Unit
                    }
                }
        }
    }

    val rewardAd: Ad?
        get() = _rewardAd.value

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /**
     * Both branches that send a request map every saved account to a GameAccountDto, store the
     * response, raise inputResultReadyState, log the result and then clear loading. Any other
     * ActionType returns without touching loadingState.
     */
    fun inputCoupon(actionType: ActionType, coupon: String) {
        when (actionType) {
            ActionType.Direct -> {
                // Direct input only sends a request for this gameId. For any other game nothing is
                // sent, and loading is reset at once.
                if (gameId == "cookierunKingdom") {
                    viewModelScope.launch {
                        // The request goes to the URL taken from the screen properties, so it
                        // depends on the codes response having already set screenPropertiesState.
                        val response = repository.directInputCoupon(
                            screenPropertiesState.value.couponInput.url,
                            CouponInputRequest(
                                gameId = gameId,
                                accountList = gameAccountsState.map {
                                    GameAccountDto(account = it.account, sub = it.sub)
                                },
                                coupon = coupon
                            )
                        )
                        // The response is stored before logging because logInputCoupon reads it to
                        // build the response codes parameter.
                        inputResponseState.value = response
                        inputResultReadyState.value = true

                        Companion.logInputCoupon(this@CouponViewModel)
                        setLoading(false)
                    }
                } else {
                    setLoading(false)
                }
            }

            ActionType.Proxy -> {
                viewModelScope.launch {
                    // Unlike the Direct branch, this runs for every gameId and sends through the
                    // repository's own proxy endpoint without passing a URL.
                    val response = repository.proxyInputCoupon(
                        CouponInputRequest(
                            gameId = gameId,
                            accountList = gameAccountsState.map {
                                GameAccountDto(account = it.account, sub = it.sub)
                            },
                            coupon = coupon
                        )
                    )
                    inputResponseState.value = response
                    inputResultReadyState.value = true

                    Companion.logInputCoupon(this@CouponViewModel)
                    setLoading(false)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Sends only the device id and game id. Use logEventWithCoupon when the coupon should be
     * attached too.
     */
    fun logEvent(firebaseAnalyticsEvent: FirebaseAnalyticsEvent) {
        analytics.logEvent(firebaseAnalyticsEvent.eventName) {
            param(FirebaseAnalyticsParam.SSAID.paramName, ssaid)
            param(FirebaseAnalyticsParam.GAME_ID.paramName, gameId)
        }
    }

    fun logEventWithCoupon(firebaseAnalyticsEvent: FirebaseAnalyticsEvent, coupon: String) {
        analytics.logEvent(firebaseAnalyticsEvent.eventName) {
            param(FirebaseAnalyticsParam.SSAID.paramName, ssaid)
            param(FirebaseAnalyticsParam.GAME_ID.paramName, gameId)
            param(FirebaseAnalyticsParam.COUPON.paramName, coupon)
        }
    }

    fun hideInterstitialAd() {
        interstitialVisibleState.value = false
    }

    fun hideCopyReward() {
        copyRewardVisibleState.value = false
    }

    fun hideInputReward() {
        inputRewardVisibleState.value = false
    }

    // The game's logo in Storage, for the share template; "" when it cannot be read.
    suspend fun getGameAppLogoUrl(): String = repository.getGameAppLogo(gameId)

    /**
     * Passes through the current value held by the remote-config repository.
     */
    fun getAccountAdType(): String {
        return firebaseRemoteConfigRepository.accountAdType
    }

    /**
     * Writes a row for this game under the event's name, stamped with the current time. The ad
     * flags above change only when the DAO queries collected in init emit again.
     */
    fun insertAd(firebaseAnalyticsEvent: FirebaseAnalyticsEvent) {
        viewModelScope.launch {
            repository
                .database
                .adDao()
                .insertAd(Ad(null, gameId, LocalDateTime.now(), firebaseAnalyticsEvent.eventName))
        }
    }

    /**
     * Inserts a blank account with a null id. gameAccountsState is not changed here, so the new
     * row appears only through the accounts flow collected in init.
     */
    fun insertGameAccount() {
        viewModelScope.launch {
            repository
                .database
                .gameAccountDao()
                .insert(GameAccount(null, gameId, "", ""))
        }
    }

    /**
     * The index is read when the coroutine runs, so it must still be valid in gameAccountsState at
     * that moment or the lookup throws.
     */
    fun deleteGameAccount(index: Int) {
        viewModelScope.launch {
            repository
                .database
                .gameAccountDao()
                .delete(gameAccountsState[index])
        }
    }

    /**
     * targetCol must be "account" or "sub". With any other value the state is left as it is and
     * the current row is written back unchanged. The edit is applied to the in-memory list first,
     * and that entry is then re-inserted.
     */
    fun updateGameAccount(index: Int, text: String, targetCol: String) {
        viewModelScope.launch {
            if (targetCol == "account") {
                gameAccountsState[index] =
                    GameAccount.copy(gameAccountsState[index], text, "", 11)
            } else if (targetCol == "sub") {
                gameAccountsState[index] =
                    GameAccount.copy(gameAccountsState[index], "", text, 7)
            }
            repository
                .database
                .gameAccountDao()
                .insert(gameAccountsState[index])
        }
        // viewModelScope launches on the main dispatcher's immediate mode, so a call from the main
        // thread has already replaced the entry before these logs run.
        Timber.d("CouponViewModel: index: ${index}, _gameAccountsState: ${gameAccountsState[index]}")
        Timber.d("CouponViewModel: index: ${index}, gameAccounts: ${gameAccountsState[index]}")
    }

    /**
     * Returns the Job, so callers can wait for the write to finish. The couponActions map is not
     * updated here, and callers use putCouponAction for that.
     */
    fun insertCouponAction(coupon: String) = viewModelScope.launch {
        repository
            .database
            .couponActionDao()
            .insertCouponAction(
                CouponAction(
                    gameId,
                    coupon,
                    LocalDateTime.now()
                )
            )
    }

    /**
     * Builds the action with the current time just like insert does. The couponActions map is left
     * unchanged.
     */
    fun deleteCouponAction(coupon: String) = viewModelScope.launch {
        repository
            .database
            .couponActionDao()
            .deleteCouponAction(
                CouponAction(
                    gameId,
                    coupon,
                    LocalDateTime.now()
                )
            )
    }

    /**
     * Updates only the in-memory map, and passing false marks a coupon as unused without deleting
     * its key.
     */
    fun putCouponAction(coupon: String, used: Boolean) {
        couponActions[coupon] = used
    }

    fun isInputAdVisible(): Boolean {
        return _inputAdVisible.value
    }

    fun setInputAdVisible(visible: Boolean) {
        _inputAdVisible.value = visible
    }
}
