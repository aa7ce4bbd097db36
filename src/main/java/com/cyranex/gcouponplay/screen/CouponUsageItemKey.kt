package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.domain.StatisticsGameDto

class CouponUsageItemKey(private val items: List<StatisticsGameDto>) :
    (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside items; otherwise returns null for
     * every index.
     */
    override fun invoke(index: Int): Any? {
        // 인덱스만 확인하고 항목 타입은 구분하지 않음
        items[index]
        return null
    }
}
