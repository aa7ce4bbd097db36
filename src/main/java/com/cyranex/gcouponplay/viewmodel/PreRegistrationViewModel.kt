/*
 * Holds Compose-observable state for a pre-registration screen, filled from a repository. On
 * construction it starts two coroutines in viewModelScope, each collecting one repository flow
 * into its own state property, so the UI recomposes on each Loading, Error or Success. Collection
 * stops when the ViewModel is cleared.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.repository.PreRegistrationRepository
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class PreRegistrationViewModel
@Inject constructor(
    application: Application,
    val preRegistrationRepository: PreRegistrationRepository,
    val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {

    // Read once at construction, so it stays fixed for the ViewModel's lifetime.
    val androidId: String = Settings.Secure.getString(
        application.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    // Number of pages, starts at 0
    var pages by mutableStateOf(0)
    // Both states start as Loading until their flow first emits.
    var preRegistrationGames: Response<RecommendGames> by mutableStateOf(Response.Loading)
    var launchGames: Response<RecommendGames> by mutableStateOf(Response.Loading)

    init {
        Timber.d("PreRegistrationViewModel: init PreRegistrationViewModel")
        viewModelScope.launch {
            // Each emission is rebuilt as the same Response case with its message or data and
            // replaces the previous value.
            preRegistrationRepository.getPreRegistrationGames().collect { response ->
                preRegistrationGames = when (response) {
                    is Response.Loading -> Response.Loading
                    is Response.Error -> Response.Error(response.message)
                    is Response.Success -> Response.Success(response.data)
                }
            }
        }
        // A separate launch is needed because collect suspends until its flow completes, which
        // would otherwise delay launch games.
        viewModelScope.launch {
            preRegistrationRepository.getLaunchGames().collect { response ->
                launchGames = when (response) {
                    is Response.Loading -> Response.Loading
                    is Response.Error -> Response.Error(response.message)
                    is Response.Success -> Response.Success(response.data)
                }
            }
        }
    }
}
