/*
 * Holds the profile screen's state as Compose state values and sends one-shot events through
 * shared flows. On creation it starts two collectors in the view model scope. One turns Play
 * update info into a flag that is true only when an update is available and allows the flexible
 * type. The other mirrors the stored notification setting, using a default object when the stored
 * value is null. Google sign-in either signs in fresh or links to the current user, then emits
 * whether the task succeeded.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationController
import com.cyranex.gcouponplay.domain.NicknameGenerator
import com.cyranex.gcouponplay.domain.NotificationSettingDto
import com.cyranex.gcouponplay.entity.NotificationSetting
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.ProfileRepository
import repository.UserRepository
import timber.log.Timber
import kotlin.coroutines.resume

class ProfileViewModel(
    val application: Application,
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val authenticationController: AuthenticationController,
    private val firebaseAuth: FirebaseAuth,
) :
    ViewModel() {


    /**
     * Assigned inside the first init coroutine, so reading it before that coroutine runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appUpdateManager: AppUpdateManager
    val authState = authenticationController.authState

    /**
     * No replay or buffer: a result emitted while nothing collects is dropped, so the UI must be
     * collecting before sign-in finishes.
     */
    private val signInEvents = MutableSharedFlow<Boolean>()
    val signInEventsState = signInEvents.asSharedFlow()

    private val googleSignInTriggers = MutableSharedFlow<Any>()
    val googleSignInTriggersState = googleSignInTriggers.asSharedFlow()

    val nickname = mutableStateOf(with(NicknameGenerator.Companion) { generateNickname })

    /**
     * Null means no update info has arrived yet, which is distinct from false (checked, nothing to
     * install).
     */
    val appUpdateAvailable = mutableStateOf<Boolean?>(null)
    val notificationSetting = mutableStateOf(NotificationSettingDto())
    /**
     * Same state object as notificationSetting, not a read-only view, so writes through either
     * name are shared.
     */
    val notificationSettingState = notificationSetting

    init {
        Timber.d("ProfileViewModel: init ProfileViewModel")

        viewModelScope.launch {
            appUpdateManager = AppUpdateManagerFactory.create(application.applicationContext)
            appUpdateManager.getAppUpdateInfoFlow().collect {
                appUpdateAvailable.value =
                    it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            }
        }

        viewModelScope.launch {
            profileRepository.notificationSettingFlow().collect { settingEnt ->
                settingEnt?.let {
                    notificationSetting.value = settingEnt
                } ?: run {
                    notificationSetting.value = NotificationSettingDto()
                }
            }
        }
    }

    fun signInWithGoogle(idToken: String) {
        viewModelScope.launch {
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            // Suspends until the Firebase task completes; the listener resumes with the task's
            // success flag, so a failure emits false rather than throwing.
            val success = suspendCancellableCoroutine { continuation ->
                val user = authState.value
                // With no current user this is a fresh sign-in; otherwise the Google credential is
                // added to the existing account instead of replacing it.
                val task = if (user == null) {
                    Firebase.auth.signInWithCredential(credential)
                } else {
                    user.linkWithCredential(credential)
                }
                task.addOnCompleteListener {
                    continuation.resume(it.isSuccessful)
                }
            }

            Timber.d("signInWithGoogle: $success")
            signInEvents.emit(success)
        }
    }

    fun triggerGoogleSignIn() {
        viewModelScope.launch {
            // A new Any instance per call keeps consecutive triggers distinct values.
            googleSignInTriggers.emit(Any())
        }
    }

    fun updateNotificationSetting(notificationSettingDto: NotificationSettingDto) {
        Timber.d("notificationSettingDto $notificationSettingDto")
        // Setting state before saving makes the UI change at once; the stored-setting collector
        // then re-emits whatever the repository holds.
        notificationSetting.value = notificationSettingDto
        viewModelScope.launch {
            profileRepository.saveNotificationSetting(
                NotificationSetting(notificationSettingDto)
            )
        }
    }
}

/**
 * Wraps a single appUpdateInfo request: at most one value is sent, a failed request sends nothing,
 * and the flow stays open until the collector is cancelled.
 */
fun AppUpdateManager.getAppUpdateInfoFlow(): Flow<AppUpdateInfo> = callbackFlow {
    appUpdateInfo.addOnSuccessListener {
        trySend(it)
    }
    awaitClose {
        // do nothing
    }
}
