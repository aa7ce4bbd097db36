/*
 * Selects the popular-game tab by setting pageIndex to 0, which PopularTabLabel then highlights.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

internal class SelectPopularTab(private val viewModel: StatisticsViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.pageIndex = 0
    }
}
