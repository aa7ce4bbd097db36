/*
 * Wraps the view model's deleteGameAccount as a callable that takes the account index.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.CouponViewModel

class GameAccountDeleteAction(private val viewModel: CouponViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) = viewModel.deleteGameAccount(index = index)
}
