package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.HomeViewModel

/** Refresh action of the home post. */
internal class HomePostRefreshAction(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        // All refresh work is left to the view model; this holds no state.
        viewModel.refresh()
    }
}
