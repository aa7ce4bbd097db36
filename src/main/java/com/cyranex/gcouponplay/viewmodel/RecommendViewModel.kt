/*
 * Exposes the recommended games as Compose state. A collector started in init copies each emission
 * of the repository's flow into recommendGames.
 */
package com.cyranex.gcouponplay.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.repository.RecommendRepository
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch

/**
 * The recommended games at RTDB "recommend", Loading until the first emission.
 */
class RecommendViewModel(
    recommendRepository: RecommendRepository,
    val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {

    /**
     * Backed by mutableStateOf, so each assignment recomposes its readers. Only the collector
     * below ever replaces the initial Loading.
     */
    var recommendGames: Response<RecommendGames> by mutableStateOf(Response.Loading)

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            // recommendRepository is a plain constructor parameter, usable here because init runs
            // during construction.
            recommendRepository.getRecommendGames().collect { recommendGames = it }
        }
    }
}
