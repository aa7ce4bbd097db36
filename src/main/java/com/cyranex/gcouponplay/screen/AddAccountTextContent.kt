/*
 * Picks the add-account label text. The reward ad type always gets the plain label. Other types
 * show the ad label only while showAccountState is true.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.coupon.DisplayAdType
import com.cyranex.gcouponplay.viewmodel.CouponViewModel

class AddAccountTextContent(val viewModel: CouponViewModel) {
    @Composable
    operator fun invoke() {
        if (viewModel.getAccountAdType() == DisplayAdType.REWARD.type) {
            Text(stringResource(R.string.addAccount))
        } else {
            Text(
                stringResource(
                    if (viewModel.showAccountState.value) R.string.adAddAccount else R.string.addAccount
                )
            )
        }
    }
}
