/*
 * Forwards an edit to one game account field, given by row index, new text and target column name,
 * to updateGameAccount.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.CouponViewModel

class GameAccountFieldChanged(private val viewModel: CouponViewModel) :
    (Int, String, String) -> Unit {
    override fun invoke(index: Int, text: String, targetCol: String) =
        viewModel.updateGameAccount(
            index = index,
            text = text,
            targetCol = targetCol
        )
}
