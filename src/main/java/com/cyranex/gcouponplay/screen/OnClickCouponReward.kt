/*
 * Handles a tap on the coupon input reward button by turning loading on and calling
 * hideCopyReward. It then plays a rewarded video whose action is a CouponRewardAction for the
 * given coupon.
 */
package com.cyranex.gcouponplay.screen

import androidx.activity.ComponentActivity
import com.cyranex.gcouponplay.ad.showRewardedVideo
import com.cyranex.gcouponplay.domain.coupon.CouponScreenProperties
import com.cyranex.gcouponplay.viewmodel.CouponViewModel

internal fun onClickCouponReward(
    viewModel: CouponViewModel,
    activity: ComponentActivity?,
    coupon: String,
    screenProperties: CouponScreenProperties
) {
    // 광고 로딩 시작
    viewModel.setLoading(true)
    // 버튼들을 닫음
    viewModel.hideCopyReward()

    // A null activity skips the video, so no CouponRewardAction is built.
    activity?.apply {
        // 리워드 광고 보기
        showRewardedVideo(this, CouponRewardAction(viewModel, coupon, screenProperties))
    }
}
