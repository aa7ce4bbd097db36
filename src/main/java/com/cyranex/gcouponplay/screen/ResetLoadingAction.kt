/*
 * A no-argument callback that only clears the view model's loading flag; it is passed to
 * showAccountRewardedVideo alongside AccountRewardAction.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.CouponViewModel

internal class ResetLoadingAction(
    private val viewModel: CouponViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setLoading(false)
    }
}
