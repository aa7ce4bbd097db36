/*
 * Wraps a single mutable eventLog flag, which is false unless set.
 */
package com.cyranex.gcouponplay.domain

data class LatestNotificationDto(
    var eventLog: Boolean = false,
)
