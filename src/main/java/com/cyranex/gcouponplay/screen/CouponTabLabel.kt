/*
 * Renders the coupon tab's title in the theme's primary color while the view model's pageIndex is
 * 1, and in onBackground otherwise, so the label follows the index that SelectCouponTab sets.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

internal class CouponTabLabel(private val viewModel: StatisticsViewModel) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.tab_coupon),
            color = if (viewModel.pageIndex == 1) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onBackground
            },
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp)
        )
    }
}
