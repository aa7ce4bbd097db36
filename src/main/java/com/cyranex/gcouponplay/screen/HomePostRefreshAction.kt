package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.HomeViewModel

/** Close action of the home post: remembers the post as confirmed, which hides it. */
internal class HomePostRefreshAction(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        // All the work is left to the view model; this holds no state.
        viewModel.insertHomePostConfirmation()
    }
}
