package com.cyranex.gcouponplay.domain

// 일간/주간/월간 게임 통계 목록
data class StatisticsGameDatabase(
    var daily: List<StatisticsGameDto> = emptyList(),
    var weekly: List<StatisticsGameDto> = emptyList(),
    var monthly: List<StatisticsGameDto> = emptyList()
)
