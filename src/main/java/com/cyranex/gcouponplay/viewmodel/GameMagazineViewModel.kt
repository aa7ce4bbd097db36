/*
 * Loads one game's magazine and Play Store data for the UI, using the "gameId" entry in the saved
 * state, and holds the screen's selected index. Two coroutines started at creation collect the
 * repository flows independently. Only the magazine flow clears loading, so playStore may arrive
 * before or after loading ends.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyranex.gcouponplay.domain.PlayStore
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.repository.GameMagazineRepository
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import magazine.GameMagazine
import timber.log.Timber

class GameMagazineViewModel(
    application: Application,
    private val repository: GameMagazineRepository,
    val analytics: FirebaseAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val savedStateHandle = savedStateHandle
    /**
     * Read once at construction from the system settings provider.
     */
    val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
    val loading = mutableStateOf(true)
    private val selectedIndex = mutableStateOf(0)
    /**
     * Holds a default GameMagazine until a Success arrives; callers read it through getMagazine.
     */
    private val magazine = mutableStateOf(GameMagazine())
    val playStore = mutableStateOf(PlayStore())

    fun getMagazine() = magazine.value
    fun getSelectedIndex() = selectedIndex.value
    /**
     * Any Int is stored as given, with no bounds check.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }
    companion object {
        fun getGameId(gameMagazineViewModel: GameMagazineViewModel): String {
            // Returns an empty string when the entry is absent, and both requests are then made
            // with that empty id.
            return gameMagazineViewModel.savedStateHandle["gameId"]?:""
        }
    }

    init {
        Timber.d("CouponViewModel: init CouponViewModel!!!")
        viewModelScope.launch {
            repository.getGameMagazine(gameId = Companion.getGameId(this@GameMagazineViewModel)).collect {
                // Success and Error both end loading; an Error leaves the magazine
                // at its default.
                when (it) {
                    is Response.Success -> {
                        loading.value = false
                        magazine.value = it.data
                    }
                    is Response.Error -> loading.value = false
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            repository.getPlayStore(gameId = Companion.getGameId(this@GameMagazineViewModel)).collect {
                // Only Success updates playStore; any other response keeps the previous value and
                // leaves loading untouched.
                when (it) {
                    is Response.Success -> {
                        playStore.value = it.data
                    }
                    else -> {}
                }
            }
        }
    }
}
