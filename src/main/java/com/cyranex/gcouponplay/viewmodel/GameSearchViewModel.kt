/*
 * Backs a game search screen with Compose state that four coroutines, started in init, fill by
 * collecting repository flows. The game stream turns a map of game to store rows into GameAppDto
 * values, drops the games returned by getSupportGames, and resets the selection to all remaining
 * games on every emission. App properties and the filter option change only on a Success response.
 * Getters such as getGameApps and getFilterOption return the current snapshot, so they give the
 * initial defaults until the flows emit. Each logged analytics event carries the device's
 * ANDROID_ID.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyranex.gcouponplay.domain.AppProperties
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsParam
import com.cyranex.gcouponplay.domain.GameAppDto
import com.cyranex.gcouponplay.domain.GameSearchFilterOptionDto
import com.cyranex.gcouponplay.domain.GameSearchFilterUnit
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.StoreDto
import com.cyranex.gcouponplay.entity.CustomGame
import com.cyranex.gcouponplay.repository.GameSearchRepository
import com.cyranex.gcouponplay.repository.MainRepository
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class GameSearchViewModel(application: Application,
                          private val repository: GameSearchRepository,
                          private val mainRepository: MainRepository,
                          private val firebaseAnalytics: FirebaseAnalytics
) : ViewModel() {

    /**
     * Read once when the view model is built and reused by every logEvent call.
     */
    private val ssaid = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)

    fun logEvent(firebaseAnalyticsEvent: FirebaseAnalyticsEvent) {

        val bundle = Bundle().apply {
            putString(FirebaseAnalyticsParam.SSAID.paramName, ssaid)
        }

        firebaseAnalytics.logEvent(firebaseAnalyticsEvent.eventName, bundle)
    }

    var appProperties: MutableState<AppProperties> = mutableStateOf(AppProperties())
    var gameApps: MutableState<List<GameAppDto>> = mutableStateOf(emptyList())
    var selectedGameApps: MutableState<List<GameAppDto>> = mutableStateOf(emptyList())
    var searchResults: MutableState<List<GameAppDto>> = mutableStateOf(emptyList())
    /**
     * Each emission assigns a whole new list, not an in-place change, so observers see a new
     * value.
     */
    var customGameIds = mutableStateOf(mutableListOf<String>())

    var filterUnit: MutableState<GameSearchFilterUnit> = mutableStateOf(GameSearchFilterUnit.ALL)
    private var filterOption: MutableState<GameSearchFilterOptionDto> = mutableStateOf(GameSearchFilterOptionDto())

    init {
        Timber.d("GameSearchViewModel: init GameSearchViewModel")

        viewModelScope.launch {
            // Only Success writes state, and its data is unwrapped with !!, so a Success holding
            // null throws inside this coroutine.
            mainRepository.getAppProperties().collect { response ->
                when(response) {
                    is Response.Loading -> Response.Loading
                    is Response.Success -> appProperties.value = response.data!!
                    is Response.Error -> Response.Error(response.message)
                }
            }
        }

        viewModelScope.launch {
            // Each emission of the map rebuilds gameApps and selectedGameApps from scratch.
            repository.getAllGameApps()
                .collect { map ->
                    val gameApps = map.map { entry ->
                        GameAppDto(
                            entry.key.gameId,
                            entry.key.gameName,
                            entry.key.couponCnt,
                            entry.value.map { StoreDto(it.installer, it.packageNm) }
                        )
                    }

                    val gameAppsExcluded = repository.getSupportGames(gameApps)

                    // Installed apps (getSupportGames) are removed: Home lists them already.
                    // This is matched by id, not by object identity.
                    this@GameSearchViewModel.gameApps.value = gameApps.filter { gameApp -> !gameAppsExcluded.any { it.gameId == gameApp.gameId } }
                    // The copy from toList starts the selection with every game shown, and any
                    // earlier selection is lost whenever the source flow emits again.
                    this@GameSearchViewModel.selectedGameApps.value = this@GameSearchViewModel.gameApps.value.toList()
                }
        }

        viewModelScope.launch {
            mainRepository.getCustomGames()
                .collect {
                    // The view model keeps only the ids of the custom games that buildSupportGames
                    // returns.
                    val supportGames = mainRepository.buildSupportGames(it).map { it.gameId }
                    customGameIds.value = supportGames.toMutableList()
                }
        }

        viewModelScope.launch {
            // Like the properties flow, Loading and Error leave the previous filter option in
            // place.
            repository.getFilterOption()
                .collect { response ->
                    when(response) {
                        is Response.Loading -> Response.Loading
                        is Response.Success -> filterOption.value = response.data!!
                        is Response.Error -> Response.Error(response.message)
                    }
                }
        }
    }

    fun getFilterOption(): GameSearchFilterOptionDto {
        return filterOption.value
    }

    /**
     * The result follows the order of gameIds. For example, ids ["a", "x"] with only "a" loaded
     * map "x" to a default GameAppDto(), which stays only if its gameId is non-empty. Duplicate
     * ids give duplicate entries, and each lookup scans the whole list.
     */
    fun resolveGameApps(gameIds: List<String>): List<GameAppDto> {
        return gameIds.map { gameId ->
            getGameApps().firstOrNull { it.gameId == gameId } ?: GameAppDto()
        }.filter { it.gameId.isNotEmpty() }
    }

    fun getGameApps(): List<GameAppDto> {
        return gameApps.value
    }

    /**
     * Passing a Set means duplicate ids are gone before they become CustomGame rows. This returns
     * at once, and the insert finishes later in viewModelScope.
     */
    fun insertCustomGames(customGames: Set<String>) {
        viewModelScope.launch {
            repository.insertCustomGames(customGames.map { CustomGame(it) }.toList())
        }
    }
}
