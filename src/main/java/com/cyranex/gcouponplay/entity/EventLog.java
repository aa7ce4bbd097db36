/*
 * Immutable log entry tying a notification tag to a game, an optional coupon, content text and a
 * link, stamped with its creation time and an unconfirmed flag. Both short public constructors
 * delegate to the ten-argument constructor. That constructor ignores its id, registDate, confirm
 * and mask arguments and sets null, the current time and false instead. equals, hashCode and
 * toString cover all eight fields.
 */
package com.cyranex.gcouponplay.entity;

import com.cyranex.gcouponplay.domain.NotificationTag;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.time.LocalDateTime;

public final class EventLog {

    /**
     * Null for every instance built by the constructors here.
     */
    public final Long id;

    public final NotificationTag tag;

    public final String gameId;

    /**
     * An empty string when the four-argument constructor is used.
     */
    public final String coupon;

    public final String content;

    public final String link;

    public final LocalDateTime registDate;

    public final boolean confirm;

    public EventLog(NotificationTag tag, String gameId, String content, String link) {
        // Passes "" for coupon. The checks below run only after delegation, and the delegated
        // constructor already checks tag, gameId, content and link.
        this(null, tag, gameId, "", content, link, null, false, 192, null);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(link, "link");
    }

    public EventLog(NotificationTag tag, String gameId, String coupon, String content, String link) {
        // Same path as above but with a caller-supplied coupon; the target constructor does not
        // read the mask argument 192.
        this(null, tag, gameId, coupon, content, link, null, false, 192, null);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(coupon, "coupon");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(link, "link");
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
        return Intrinsics.areEqual(this.id, eventLog.id) && this.tag == eventLog.tag && Intrinsics.areEqual(this.gameId, eventLog.gameId) && Intrinsics.areEqual(this.coupon, eventLog.coupon) && Intrinsics.areEqual(this.content, eventLog.content) && Intrinsics.areEqual(this.link, eventLog.link) && Intrinsics.areEqual(this.registDate, eventLog.registDate) && this.confirm == eventLog.confirm;
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        // Folds id (0 when null), tag, gameId, coupon, content, link and registDate in order with
        // multiplier 31. It then multiplies once more and adds 1 when confirm is true, 0 when
        // false.
        int hashCode = (this.registDate.hashCode() + (((((this.tag.hashCode() + ((id == null ? 0 : id.hashCode()) * 31)) * 31 + this.gameId.hashCode()) * 31 + this.coupon.hashCode()) * 31 + this.content.hashCode()) * 31 + this.link.hashCode()) * 31) * 31;
        int confirm = this.confirm ? 1 : 0;
        return hashCode + confirm;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventLog(id=");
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
        return builder.append(this.confirm).append(')').toString();
    }

    // id, registration date and confirm flag always take their defaults.
    public EventLog(Long id, NotificationTag tag, String gameId, String coupon, String content, String link, LocalDateTime registDate, boolean confirm, int mask, DefaultConstructorMarker marker) {
        // The timestamp is taken at construction, so two logs made with equal arguments at
        // different instants are unequal.
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now()");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(coupon, "coupon");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(link, "link");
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
