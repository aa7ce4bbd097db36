/*
 * Runs once the rewarded video for adding a game account pays out. It adds the account, then
 * records and logs the ACCOUNT_REWARD event. It launches a snackbar saying the account was added,
 * storing that job in the shared copyJob reference, and then ends the loading state.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

internal class AccountRewardAction(
    private val viewModel: CouponViewModel,
    private val copyJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val addedAccountMessage: String,
) : () -> Unit {
    override fun invoke() {
        Timber.d("showRewardedVideo: 리워드 획득")
        viewModel.insertGameAccount()
        // The same event value goes to both insertAd and logEvent, so the stored record and the
        // logged event always name the same reward.
        val event = FirebaseAnalyticsEvent.ACCOUNT_REWARD
        viewModel.insertAd(event)
        viewModel.logEvent(event)

        // 게임계정 추가됐다는 것을 스낵바로 알림
        copyJob.element = scope.launch {
            // This is launched rather than awaited because showSnackbar suspends until the
            // snackbar is dismissed; setLoading(false) below therefore runs at once.
            showAddedAccountMessage(
                snackbarHostState = snackbarHostState,
                addedAccountMessage = addedAccountMessage
            )
        }

        // 광고 로딩 종료
        viewModel.setLoading(false)
    }
}
