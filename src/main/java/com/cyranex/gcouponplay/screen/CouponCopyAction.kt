/*
 * On a coupon tap, stores the text in couponTextState, logs a COPY_COUPON analytics event with it,
 * and then raises inputRewardVisibleState.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.CouponViewModel

class CouponCopyAction(private val viewModel: CouponViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.couponTextState.value = text
        viewModel.logEventWithCoupon(FirebaseAnalyticsEvent.COPY_COUPON, text)
        viewModel.inputRewardVisibleState.value = true
    }
}
