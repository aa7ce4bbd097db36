/*
 * Period-unit callback for the popular-game statistics: it writes the chosen unit into
 * popularUnit, then passes the same unit to updatePopularUnit.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.StatisticsDateUnit
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

/** 인기 게임 통계 기간 단위 선택 */
internal class PopularGameDateUnitSelected(
    private val viewModel: StatisticsViewModel,
) : (StatisticsDateUnit) -> Unit {
    override fun invoke(unit: StatisticsDateUnit) {
        viewModel.popularUnit.value = unit
        viewModel.updatePopularUnit(unit)
    }
}
