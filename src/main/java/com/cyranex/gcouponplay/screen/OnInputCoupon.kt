/*
 * Acts as the (String) -> Unit callback for a submitted coupon. With no game accounts, it only
 * shows the empty-account message in a snackbar. Otherwise it stores the coupon in
 * couponTextState, logs INPUT_COUPON with the code and makes the copy reward visible.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.entity.GameAccount
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class OnInputCoupon(
    private val gameAccounts: List<GameAccount>,
    private val snackbarHostState: SnackbarHostState,
    private val copyJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val viewModel: CouponViewModel,
    private val emptyAccountMessage: String
) : (String) -> Unit {

    override fun invoke(coupon: String) {
        if (gameAccounts.isEmpty()) {
            // 게임계정이 없는 경우, 메시지 표시
            snackbarHostState.currentSnackbarData?.dismiss() // 스낵바 중복 방지
            // Dismissing the current snackbar first lets this message show at once instead of
            // queueing behind it; the job goes into copyJob like the other snackbar jobs.
            copyJob.element = scope.launch {
                snackbarHostState.showSnackbar(emptyAccountMessage)
            }
        } else {
            // 입력한 쿠폰 값을 저장합니다.
            viewModel.couponTextState.value = coupon

            // 쿠폰 입력 시도를 기록합니다.
            viewModel.logEventWithCoupon(FirebaseAnalyticsEvent.INPUT_COUPON, coupon)
            // The coupon is not checked here, so an empty string is stored and logged like any
            // other value.
            viewModel.copyRewardVisibleState.value = true // 복사 버튼 활성화
        }
    }

}
