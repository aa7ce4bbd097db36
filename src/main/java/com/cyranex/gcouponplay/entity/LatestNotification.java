package com.cyranex.gcouponplay.entity;

import android.support.v4.media.a_2;

import com.cyranex.gcouponplay.domain.LatestNotificationDto;

import runtime.Checks;

/**
 * The id is 1 in both constructors, so instances differ only by their dto.
 */
public final class LatestNotification {

    public final long id;

    public final LatestNotificationDto latestNotificationDto;

    public LatestNotification() {
        this.id = 1L;
        this.latestNotificationDto = new LatestNotificationDto(false, 1, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LatestNotification)) {
            return false;
        }
        LatestNotification latestNotification = (LatestNotification) other;
        return this.id == latestNotification.id && Checks.areEqual(this.latestNotificationDto, latestNotification.latestNotificationDto);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The long id is folded to an int by xoring its two halves. For id 1 that gives 1, so the
        // dto hash is added to 31.
        return this.latestNotificationDto.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("LatestNotification(id=");
        builder.append(this.id);
        builder.append(", latestNotificationDto=");
        builder.append(this.latestNotificationDto);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Pass a non-null dto, because hashCode calls its hashCode directly.
     */
    public LatestNotification(LatestNotificationDto latestNotificationDto) {
        super();
        this.id = 1L;
        this.latestNotificationDto = latestNotificationDto;
    }
}
