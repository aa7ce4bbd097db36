/*
 * Registers a game account as the reward for watching a rewarded video ad. run turns the loading
 * indicator on and, when an activity is present, hands it to showAccountRewardedVideo with two
 * callbacks. hideLoading only clears loading. onUserEarnedReward inserts the account, records the
 * ad and analytics event, and launches the added-account snackbar in scope. It stores that
 * snackbar job in the shared copyJob holder so the caller can reach it.
 */
package com.cyranex.gcouponplay.screen

import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import com.cyranex.gcouponplay.ad.showAccountRewardedVideo
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 광고 시청 보상으로 계정 등록하는 플로우
 * */
class AccountRewardFlow(
    private val viewModel: CouponViewModel,
    private val activity: ComponentActivity?,
    private val copyJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val addedAccountMessage: String
) {
    suspend fun run() {
        // Loading is switched off again from inside either callback, not at the end of run.
        viewModel.setLoading(true)
        if (activity != null) showAccountRewardedVideo(
            activity,
            hideLoading = {
                viewModel.setLoading(false)
            },
            onUserEarnedReward = {
                Timber.d("showRewardedVideo: 리워드 획득")
                viewModel.insertGameAccount()
                viewModel.insertAd(FirebaseAnalyticsEvent.ACCOUNT_REWARD)
                viewModel.logEvent(FirebaseAnalyticsEvent.ACCOUNT_REWARD)
                copyJob.element = scope.launch {
                    // The snackbar runs in its own coroutine, so the reward callback goes straight
                    // on to clear loading. The new Job replaces whatever copyJob held before.
                    ShowAddedAccountSnackbar(snackbarHostState, addedAccountMessage).run()
                }
                viewModel.setLoading(false)
            },
        )
    }
}
