/*
 * Holder wrapping one LatestNotificationDto under an id that every constructor fixes at 1. equals
 * compares the id and delegates to the dto's equals. hashCode combines the dto's hash with the
 * hash of the long id.
 */
package com.cyranex.gcouponplay.entity;

import com.cyranex.gcouponplay.domain.LatestNotificationDto;

import kotlin.jvm.internal.Intrinsics;

public final class LatestNotification {

    public final long id;

    public final LatestNotificationDto latestNotificationDto;

    public LatestNotification() {
        this.id = 1L;
        this.latestNotificationDto = new LatestNotificationDto();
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
        return this.id == latestNotification.id && Intrinsics.areEqual(this.latestNotificationDto, latestNotification.latestNotificationDto);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // A long is hashed as its high word XOR its low word; for id 1 that is 1, so the result is
        // the dto's hash + 31.
        return this.latestNotificationDto.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LatestNotification(id=");
        builder.append(this.id);
        builder.append(", latestNotificationDto=");
        builder.append(this.latestNotificationDto);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Takes the dto as given, with no null check, and still fixes the id at 1.
     */
    public LatestNotification(LatestNotificationDto latestNotificationDto) {
        super();
        this.id = 1L;
        this.latestNotificationDto = latestNotificationDto;
    }

    public final long getId() {
        return this.id;
    }

    public final LatestNotificationDto getLatestNotificationDto() {
        return this.latestNotificationDto;
    }
}
