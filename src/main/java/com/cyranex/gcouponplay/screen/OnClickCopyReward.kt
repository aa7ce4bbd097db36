/*
 * Handles a tap on the copy reward button by turning loading on, calling hideInputReward and
 * playing a rewarded video through showRewardedVideo. The video is given a CopyRewardAction built
 * from every copy argument. The clipboard, snackbar host and scope are only used later, when that
 * action runs.
 */
package com.cyranex.gcouponplay.screen

import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import com.cyranex.gcouponplay.ad.showRewardedVideo
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal fun onClickCopyReward(
    viewModel: CouponViewModel,
    activity: ComponentActivity?,
    text: String,
    copyJob: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    clipboardManager: ClipboardManager,
    snackbarHostState: SnackbarHostState,
    copyMessage: String,
) {
    // 광고 로딩 시작
    viewModel.setLoading(true)
    // 버튼들을 닫음
    viewModel.hideInputReward()

    // When activity is null, no video is requested and no CopyRewardAction is built, so only the
    // two view model calls above take effect.
    activity?.apply {
        // 리워드 광고 보기
        showRewardedVideo(
            this, CopyRewardAction(
                viewModel,
                text,
                copyJob,
                scope,
                clipboardManager,
                snackbarHostState,
                copyMessage
            )
        )
    }
}
