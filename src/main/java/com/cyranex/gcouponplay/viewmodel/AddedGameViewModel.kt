package com.cyranex.gcouponplay.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyranex.gcouponplay.domain.GameAppDto
import data.GameLocalizationRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The added (favourite) games. Every game starts ticked; saving removes the unticked ones.
 */
class AddedGameViewModel(
    private val repository: GameLocalizationRepository
) : ViewModel() {

    var addedGames: MutableState<List<GameAppDto>> = mutableStateOf(emptyList())
    val uncheckedGameIds = mutableStateListOf<String>()

    init {
        viewModelScope.launch {
            repository.getCustomGames().collect { addedGames.value = it }
        }
    }

    fun setChecked(gameId: String, checked: Boolean) {
        if (checked) uncheckedGameIds.remove(gameId) else if (gameId !in uncheckedGameIds) uncheckedGameIds.add(gameId)
    }

    /** Returns how many are removed. The screen leaves right after, so the removal must outlive the view model. */
    fun deleteUncheckedGames(): Int {
        val gameIds = uncheckedGameIds.toList()
        viewModelScope.launch {
            withContext(NonCancellable) { repository.deleteCustomGames(gameIds) }
        }
        return gameIds.size
    }
}
