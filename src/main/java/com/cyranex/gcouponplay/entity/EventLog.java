package com.cyranex.gcouponplay.entity;

import android.support.v4.media.a_2;

import androidx.activity.f_2;

import text.StringBuilders;

import com.cyranex.gcouponplay.domain.NotificationTag;

import runtime.Checks;
import runtime.ConstructorMarker;

import j$.time.LocalDateTime;

/**
 * An event entry whose id is always null, whose registDate is the construction time, and whose
 * confirm flag starts false.
 */
public final class EventLog {

    public final Long id;

    public final NotificationTag tag;

    public final String gameId;

    public final String coupon;

    public final String content;

    public final String link;

    public final LocalDateTime registDate;

    public final boolean confirm;

    /**
     * content is not checked here, but the full constructor checks it, so a null content still
     * fails.
     */
    public EventLog(NotificationTag tag, String gameId, String content, String link) {
        // Events without a coupon store an empty string, never null.
        this(null, tag, gameId, "", content, link, (LocalDateTime) null, false, 192, null);
        Checks.checkNotNullParameter(tag, "tag");
        Checks.checkNotNullParameter(gameId, "gameId");
        Checks.checkNotNullParameter(link, "link");
    }

    public EventLog(NotificationTag tag, String gameId, String coupon, String content, String link) {
        this(null, tag, gameId, coupon, content, link, (LocalDateTime) null, false, 192, null);
        Checks.checkNotNullParameter(tag, "tag");
        Checks.checkNotNullParameter(gameId, "gameId");
        Checks.checkNotNullParameter(coupon, "coupon");
        Checks.checkNotNullParameter(content, "content");
        Checks.checkNotNullParameter(link, "link");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventLog)) {
            return false;
        }
        EventLog eventLog = (EventLog) other;
        // Because registDate comes from the clock, two logs built from the same arguments at
        // different moments are not equal.
        return Checks.areEqual(this.id, eventLog.id) && this.tag == eventLog.tag && Checks.areEqual(this.gameId, eventLog.gameId) && Checks.areEqual(this.coupon, eventLog.coupon) && Checks.areEqual(this.content, eventLog.content) && Checks.areEqual(this.link, eventLog.link) && Checks.areEqual(this.registDate, eventLog.registDate) && this.confirm == eventLog.confirm;
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        // A null id contributes 0. Every other field is non-null by construction.
        int hashCode = (this.registDate.hashCode() + f_2.c(this.link, f_2.c(this.content, f_2.c(this.coupon, f_2.c(this.gameId, (this.tag.hashCode() + ((id == null ? 0 : id.hashCode()) * 31)) * 31, 31), 31), 31), 31)) * 31;
        // confirm adds 1 to the hash when true and 0 when false.
        int confirm = this.confirm ? 1 : 0;
        if (confirm != 0) {
            confirm = 1;
        }
        return hashCode + confirm;
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("EventLog(id=");
        builder.append(this.id);
        builder.append(", tag=");
        builder.append(this.tag);
        builder.append(", gameId=");
        builder.append(this.gameId);
        builder.append(", coupon=");
        builder.append(this.coupon);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", link=");
        builder.append(this.link);
        builder.append(", registDate=");
        builder.append(this.registDate);
        builder.append(", confirm=");
        return StringBuilders.appendAndBuild(builder, this.confirm, ')');
    }

    // id, registration date and confirm flag always take their defaults.
    public EventLog(Long id, NotificationTag tag, String gameId, String coupon, String content, String link, LocalDateTime registDate, boolean confirm, int mask, ConstructorMarker marker) {
        // The time is read once, before the argument checks, and becomes registDate.
        LocalDateTime now = LocalDateTime.now();
        Checks.checkNotNullExpressionValue(now, "now()");
        Checks.checkNotNullParameter(tag, "tag");
        Checks.checkNotNullParameter(gameId, "gameId");
        Checks.checkNotNullParameter(coupon, "coupon");
        Checks.checkNotNullParameter(content, "content");
        Checks.checkNotNullParameter(link, "link");
        this.id = null;
        this.tag = tag;
        this.gameId = gameId;
        this.coupon = coupon;
        this.content = content;
        this.link = link;
        this.registDate = now;
        this.confirm = false;
    }
}
