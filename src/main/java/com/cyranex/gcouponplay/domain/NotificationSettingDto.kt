package com.cyranex.gcouponplay.domain

/**
 * 푸시 알림 설정
 */
data class NotificationSettingDto(
    var newCoupon: Boolean = true,
    var expiresCoupon: Boolean = true
)
