/*
 * Launches two coroutines in the receiver scope, each collecting one view model stream until the
 * scope is cancelled. Sign-in results become log messages, and each sign-in trigger starts the
 * Google sign-in flow through the supplied launcher, whose registered callback receives the
 * outcome.
 */
package com.cyranex.gcouponplay.screen

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.cyranex.gcouponplay.viewmodel.ProfileViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

fun CoroutineScope.launchSignInCollectors(
    viewModel: ProfileViewModel,
    defaultWebClientKey: String,
    context: Context,
    googleSignInResult: ActivityResultLauncher<Intent>,
) {
    launch {
        viewModel.signInEventsState.collectLatest { success ->
            Timber.d("ProfileScreen result $success")
            // The message is only written to the log; nothing is shown to the user here.
            val message = if (success) {
                "Login Success"
            } else {
                "Login failure :("
            }
            Timber.d("ProfileScreen message $message")
        }
    }
    launch {
        // Each trigger starts the Google sign-in flow
        viewModel.googleSignInTriggersState.collectLatest {
            // Options are rebuilt on every trigger, asking for an ID token for the given web
            // client key and for the user's email.
            val options = GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            ).requestIdToken(defaultWebClientKey)
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(context, options)
            // A launch failure is logged and swallowed, so this collector keeps handling later
            // triggers.
            try {
                googleSignInResult.launch(client.signInIntent)
            } catch (ex: Throwable) {
                Timber.e("ProfileScreen ----> Exception while trying to launch Google Sign-In  ${ex.message}")
            }
        }
    }
}
