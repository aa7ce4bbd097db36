/*
 * Handles a tap on the add-account reward button by turning loading on, calling hideInterstitialAd
 * and asking showAccountRewardedVideo to play an ad. It passes two callbacks: ResetLoadingAction
 * only turns loading off, while AccountRewardAction adds the account and shows the snackbar.
 */
package com.cyranex.gcouponplay.screen

import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import com.cyranex.gcouponplay.ad.showAccountRewardedVideo
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal fun onClickAccountReward(
    viewModel: CouponViewModel,
    activity: ComponentActivity?,
    copyJob: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    addedAccountMessage: String,
) {
    // 광고 로딩 시작
    viewModel.setLoading(true)

    // 버튼들을 닫음
    viewModel.hideInterstitialAd()

    // When activity is null, neither callback is created, so only the two view model calls above
    // take effect.
    activity?.apply {
        // 리워드 광고 보기
        showAccountRewardedVideo(
            this,
            ResetLoadingAction(viewModel),
            AccountRewardAction(
                viewModel,
                copyJob,
                scope,
                snackbarHostState,
                addedAccountMessage
            )
        )
    }
}
