/*
 * Drives a game detail screen for pre-registration or launching promotions, keyed by gameId,
 * eventGameType and promotionId read from the SavedStateHandle. The init block starts coroutines
 * that collect repository flows into Compose state holders for store info, coupon count,
 * promotion, promotion play and recommended games. The screen reads these through getters, while
 * publishCoupon and applyPreRegistration set isLoading around repository callbacks. Tab positions
 * come from tabTypes: STORE_INFO is always added, and EVENT is added only when a promotion with a
 * non-empty name arrives. logEvent reuses the same saved-state keys for analytics.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthenticationController
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsParam
import com.cyranex.gcouponplay.domain.PlayStore
import com.cyranex.gcouponplay.domain.PromotionDto
import com.cyranex.gcouponplay.domain.PromotionPlayDto
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.domain.RecommendGameTabType
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.entity.GameApp
import com.cyranex.gcouponplay.repository.PreRegistrationDetailRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.launch
import timber.log.Timber

class PreRegistrationDetailViewModel(
    application: Application,
    private val repository: PreRegistrationDetailRepository,
    authenticationController: AuthenticationController,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {

    val userFlow = authenticationController.userFlow
    /**
     * Secure ANDROID_ID, read once and sent only as the SSAID analytics parameter.
     */
    private val ssaid = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Filled from init and from promotion collectors, so its contents depend on which promotion
     * stream emitted; getTabIndex checks it for EVENT.
     */
    var tabTypes = SnapshotStateList<RecommendGameTabType>()

    private val selectedIndex = mutableStateOf(0)
    private val usageCount = mutableStateOf(0)

    /**
     * Starts true so the screen shows loading until the first successful play store emission; the
     * coupon and pre-registration actions also set it.
     */
    val isLoading = mutableStateOf(true)
    private val playStore = mutableStateOf(PlayStore())
    private val gameApp = mutableStateOf(GameApp())
    val items = mutableStateOf(listOf<Any>())
    private val recommendGame = mutableStateOf(RecommendGame())
    private val promotion = mutableStateOf(PromotionDto())
    val promotionPlay = mutableStateOf(PromotionPlayDto())

    init {
        Timber.d("PreRegistrationDetailViewModel init")
        viewModelScope.launch {
            // Only Success emissions clear loading and replace the store data; other responses
            // keep the previous value and loading state.
            repository.getPlayStore(getGameId()).collect {
                if (it is Response.Success) {
                    setLoading(false)
                    playStore.value = it.data as PlayStore
                }
            }
        }

        viewModelScope.launch {
            // A null result keeps the default GameApp.
            repository.getCouponCountAsync(getGameId())?.let {
                gameApp.value = it
            }
        }

        Timber.d("PreRegistrationDetailViewModel: ${getGameId()}")
        Timber.d("PreRegistrationDetailViewModel: ${getEventGameType()}")

        val user = userFlow?.value
        val email = user?.email

        Timber.d("PreRegistrationDetailViewModel email: $email")

        val eventGameType = getEventGameType()

        // Any other eventGameType, including an empty one from a missing key, subscribes to no
        // promotion, so promotion stays default and no EVENT tab is added.
        if (eventGameType == "pre_registration") {
            viewModelScope.launch {
                repository.subscribePromotionPreRegistration(getGameId(), getPromotionId()).collect {
                    if (it is Response.Success) {
                        promotion.value = it.data
                        if (getPromotion().promotionNm.isNotEmpty()) {
                            tabTypes.add(RecommendGameTabType.EVENT)
                        }
                    }
                }
            }
        } else if (eventGameType == "launching") {
            viewModelScope.launch {
                repository.subscribePromotionLaunching(getGameId(), getPromotionId()).collect { response ->
                    if (response is Response.Success) {
                        val promotionId = response.data.promotionId
                        // The promotion is stored only inside this callback, so promotion,
                        // promotionPlay and the EVENT tab change together after the play lookup
                        // returns.
                        repository.getPromotionPlay(promotionId, getGameId()) { promotionPlayDto ->
                            promotionPlay.value = promotionPlayDto
                            promotion.value = response.data
                            if (getPromotion().promotionNm.isNotEmpty()) {
                                tabTypes.add(RecommendGameTabType.EVENT)
                            }
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            repository.getRecommendGame(getGameId(), getEventGameType()).collect {
                if (it is Response.Success) {
                    // A Success with null data resets to an empty RecommendGame instead of keeping
                    // the old value.
                    recommendGame.value = it.data ?: RecommendGame()
                }
            }
        }
        tabTypes.add(RecommendGameTabType.STORE_INFO)
    }

    fun getTabIndex(tabType: RecommendGameTabType): Int {
        Timber.d("viewModel.getTabIndex: $tabType")
        // Indices are fixed per tab type, not looked up in tabTypes, so STORE_INFO is 0 and EVENT
        // is 1 even when EVENT is absent.
        val index = when (tabType) {
            RecommendGameTabType.STORE_INFO -> 0
            RecommendGameTabType.EVENT -> 1
            // The coupon usage tab moves behind the event tab when one is shown
            RecommendGameTabType.COUPON_USAGE -> if (tabTypes.any { it == RecommendGameTabType.EVENT }) 2 else 1
        }
        Timber.d("viewModel index: $index")
        return index
    }

    fun logEvent(firebaseAnalyticsEvent: FirebaseAnalyticsEvent, gameId: String) {
        val eventName = firebaseAnalyticsEvent.eventName
        // The capacity of 6 is only a size hint; four parameters are put. A missing promotionId or
        // eventGameType is sent as an empty string.
        val bundle = Bundle(6).apply {
            putString(FirebaseAnalyticsParam.GAME_ID.paramName, gameId)
            putString(FirebaseAnalyticsParam.SSAID.paramName, ssaid)
            putString(FirebaseAnalyticsParam.PROMOTION_ID.paramName, getPromotionId())
            putString(FirebaseAnalyticsParam.EVENT_GAME_TYPE.paramName, getEventGameType())
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun applyPreRegistration(propPromotionId: String) = viewModelScope.launch {
        setLoading(true)
        // Loading is cleared only when the repository invokes this callback.
        repository.applyPreRegistration(propPromotionId, getGameId(), userFlow.value) {
            setLoading(false)
        }
    }

    /**
     * Missing keys fall back to an empty string here and in the other saved-state getters.
     */
    fun getEventGameType(): String = savedStateHandle["eventGameType"] ?: ""

    fun getGameApp(): GameApp = gameApp.value

    fun getGameId(): String = savedStateHandle["gameId"] ?: ""

    fun getPlayStore(): PlayStore = playStore.value

    fun getPromotion(): PromotionDto = promotion.value

    fun getPromotionId(): String = savedStateHandle["promotionId"] ?: ""

    fun getRecommendGame(): RecommendGame = recommendGame.value

    fun getSelectedIndex(): Int = selectedIndex.value

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    fun publishCoupon() {
        viewModelScope.launch {
            setLoading(true)
            // Uses the promotion currently held in state, so it depends on the promotion collector
            // having delivered data first.
            repository.publishCoupon(getPromotion().promotionId, getGameId(), userFlow.value) { published ->
                if (published) {
                    // Count the issued coupon against the promotion's remaining stock
                    repository.firestore.collection("promotion").document(getPromotion().promotionId)
                        .update(mapOf("publish" to FieldValue.increment(1L), "remaining" to FieldValue.increment(-1L)))
                }
                // Cleared whether or not the coupon was published; the Firestore update is not
                // awaited before this.
                setLoading(false)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }
}
