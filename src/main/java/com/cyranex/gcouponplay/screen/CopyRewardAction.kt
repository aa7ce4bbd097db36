/*
 * Runs once the rewarded video for copying a coupon pays out. It marks the coupon's action as
 * done, saves the action map, and records and logs COPY_REWARD. It then copies the code and shows
 * a snackbar in a coroutine kept in copyJob, and ends the loading state.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CopyRewardAction(
    private val viewModel: CouponViewModel,
    private val text: String,
    private val copyJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val clipboardManager: ClipboardManager,
    private val snackbarHostState: SnackbarHostState,
    private val copyMessage: String
) : () -> Unit {
    /**
     * The map entry is set to true before insertCouponAction writes the map to the database, so
     * the saved map already holds this text's result.
     */
    override fun invoke() {
        // 클립보드 복사 결과를 기록
        viewModel.putCouponAction(text, true)
        // 액션 맵을 DB에 기록
        viewModel.insertCouponAction(text)
        val event = FirebaseAnalyticsEvent.COPY_REWARD
        viewModel.insertAd(event)
        viewModel.logEvent(event)

        // 클립보드에 쿠폰번호를 복사하고 스낵바를 띄움
        copyJob.element = scope.launch {
            // copyCouponText suspends while its snackbar is showing, so running it in its own job
            // keeps setLoading(false) from waiting on it.
            copyCouponText(clipboardManager, text, snackbarHostState, copyMessage)
        }

        // 광고 로딩 종료
        viewModel.setLoading(false)
    }
}
