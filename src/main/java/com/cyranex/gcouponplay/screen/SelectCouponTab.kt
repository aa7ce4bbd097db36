/*
 * Selects the coupon tab by setting pageIndex to 1, which CouponTabLabel then highlights.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

internal class SelectCouponTab(private val viewModel: StatisticsViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.pageIndex = 1
    }
}
