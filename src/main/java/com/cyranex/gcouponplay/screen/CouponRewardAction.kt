/*
 * Runs once the rewarded video for entering a coupon pays out. It marks and saves the coupon's
 * action and stores the INPUT_REWARD ad record. It then starts coupon input with the screen's
 * action type and finally logs the event.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.coupon.CouponScreenProperties
import com.cyranex.gcouponplay.viewmodel.CouponViewModel

internal class CouponRewardAction(
    private val viewModel: CouponViewModel,
    private val coupon: String,
    private val screenProperties: CouponScreenProperties
) : () -> Unit {
    override fun invoke() {
        // 액션 맵에 입력한 쿠폰 기록
        viewModel.putCouponAction(coupon, true)

        // 액션 맵을 DB에 기록
        viewModel.insertCouponAction(coupon)
        val event = FirebaseAnalyticsEvent.INPUT_REWARD
        viewModel.insertAd(event)

        // The action type comes from the screen properties captured when this action was built,
        // not from any later screen state.
        viewModel.inputCoupon(screenProperties.couponInput.actionType, coupon)
        viewModel.logEvent(event)
    }
}
