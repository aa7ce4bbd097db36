/*
 * Renders the Setting tab as one scrolling column driven by ProfileViewModel state. The signed-in
 * user comes from a collected flow, while the notification settings and update status are read as
 * values during composition. Google sign-in goes through an activity-result launcher, and a
 * LaunchedEffect gives that launcher, the web client key and the context to
 * launchSignInCollectors. Switch toggles write a modified copy of the settings back through
 * updateNotificationSetting, and rows delegate the update check and the in-app review.
 */
package com.cyranex.gcouponplay.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.viewmodel.ProfileViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The Setting tab: profile (nickname, Google sign-in), notification switches, update check and review.
 */
@Composable
fun SettingScreen(
    modifier: Modifier = Modifier,
    onCheckUpdate: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Coroutines launched here are tied to this composition, so a review request still running is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // A null user means signed out, which both picks the signed_out text and shows the sign-in
    // button.
    val user by viewModel.authState.collectAsState()
    // This snapshot is what the switch handlers copy, so each toggle changes one field and keeps
    // the others as they were when this composition ran.
    val setting = viewModel.notificationSettingState.value
    // Null means no answer yet; in that case only the row title is drawn, and true or false picks
    // the status label.
    val updateAvailable = viewModel.appUpdateAvailable.value
    // Resolved here because stringResource only works in composition, and the LaunchedEffect body
    // cannot call it.
    val webClientKey = stringResource(R.string.default_web_client_id)
    // The Google account picked in the sign-in activity hands its ID token to Firebase.
    val googleSignInResult = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // If the task fails, the error is only logged; an account without an ID token is dropped
        // silently by the ?.let.
        GoogleSignIn.getSignedInAccountFromIntent(it.data)
            .addOnSuccessListener { account -> account.idToken?.let(viewModel::signInWithGoogle) }
            .addOnFailureListener { e -> Timber.e(e) }
    }
    // Keyed on the view model, so the collectors start once per instance and restart only if a
    // different view model is passed.
    LaunchedEffect(viewModel) {
        launchSignInCollectors(viewModel, webClientKey, context, googleSignInResult)
    }

    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Card(onClick = ProfileCardAction, modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text(viewModel.nickname.value, style = MaterialTheme.typography.titleLarge)
                Text(user?.email ?: stringResource(R.string.signed_out), style = MaterialTheme.typography.bodyMedium)
            }
        }
        if (user == null) {
            Button(onClick = viewModel::triggerGoogleSignIn, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.google_sign_in))
            }
        }

        Text(stringResource(R.string.notification), style = MaterialTheme.typography.titleMedium)
        SettingSwitch(R.string.new_coupon_notification, setting.newCoupon) {
            // For example, turning the first switch off sends the copy with newCoupon = false and
            // expiresCoupon unchanged.
            viewModel.updateNotificationSetting(setting.copy(newCoupon = it))
        }
        SettingSwitch(R.string.expires_coupon_notification, setting.expiresCoupon) {
            viewModel.updateNotificationSetting(setting.copy(expiresCoupon = it))
        }

        // The status waits for Play's AppUpdateInfo; a tap runs the user-requested check (CheckUpdateAction).
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onCheckUpdate),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 takes the spare width, which pushes the status label to the row's end.
            Text(stringResource(R.string.check_update), modifier = Modifier.weight(1f).padding(vertical = 12.dp))
            updateAvailable?.let {
                Text(stringResource(if (it) R.string.update_available else R.string.latest_version), style = MaterialTheme.typography.bodySmall)
            }
        }
        Text(
            stringResource(R.string.review),
            modifier = Modifier.fillMaxWidth().clickable { scope.launch { requestInAppReview(context) } }.padding(vertical = 12.dp),
        )
    }
}

/**
 * Stateless: the switch shows the caller's checked value, so it only moves once the caller's state
 * reflects the new setting.
 */
@Composable
private fun SettingSwitch(@StringRes title: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(title), modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
