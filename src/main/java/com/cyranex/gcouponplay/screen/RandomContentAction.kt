/*
 * Click callback that asks the view model to publish a coupon on every call.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

internal class RandomContentAction(private val viewModel: PreRegistrationDetailViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.publishCoupon()
    }
}
