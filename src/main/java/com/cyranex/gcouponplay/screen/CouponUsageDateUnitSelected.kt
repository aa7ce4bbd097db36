/*
 * Period-unit callback for the coupon-usage statistics: it writes the chosen unit into couponUnit,
 * then passes the same unit to updateCouponUnit.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.StatisticsDateUnit
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

/** 쿠폰 사용건수 통계 기간 단위 선택 */
internal class CouponUsageDateUnitSelected(
    private val viewModel: StatisticsViewModel,
) : (StatisticsDateUnit) -> Unit {
    override fun invoke(unit: StatisticsDateUnit) {
        viewModel.couponUnit.value = unit
        viewModel.updateCouponUnit(unit)
    }
}
