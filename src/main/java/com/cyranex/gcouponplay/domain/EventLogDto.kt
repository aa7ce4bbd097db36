/*
 * An event log entry: a notification tag, content and link, with timestamps.
 */
package com.cyranex.gcouponplay.domain

import java.time.LocalDateTime

data class EventLogDto(
    val id: Long?,
    val tag: NotificationTag,
    val content: String,
    val link: String,
    val registDate: LocalDateTime = LocalDateTime.now(),
    var humanDate: String = ""
) {
    /**
     * Leaves id null; registDate takes the time of construction and humanDate stays empty.
     */
    constructor(tag: NotificationTag, content: String, link: String) : this(
        null,
        tag,
        content,
        link
    )
}
