/*
 * Holder wrapping one NotificationSettingDto under an id that every constructor fixes at 1. The
 * no-argument form builds a fresh default dto; the other takes a caller's dto and rejects null.
 * equals and hashCode combine the id with the dto's own equals and hashCode. Since the id never
 * varies, two settings are equal exactly when their dtos are.
 */
package com.cyranex.gcouponplay.entity;

import com.cyranex.gcouponplay.domain.NotificationSettingDto;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSetting {

    public final long id;

    public final NotificationSettingDto notificationSettingDto;

    public NotificationSetting() {
        this.id = 1L;
        this.notificationSettingDto = new NotificationSettingDto();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationSetting)) {
            return false;
        }
        NotificationSetting notificationSetting = (NotificationSetting) other;
        return this.id == notificationSetting.id && Intrinsics.areEqual(this.notificationSettingDto, notificationSetting.notificationSettingDto);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // For id 1 the long hash (id XOR id>>>32) is 1, giving the dto's hash + 31.
        return this.notificationSettingDto.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NotificationSetting(id=");
        builder.append(this.id);
        builder.append(", notificationSettingDto=");
        builder.append(this.notificationSettingDto);
        builder.append(')');
        return builder.toString();
    }

    public NotificationSetting(NotificationSettingDto notificationSettingDto) {
        super();
        Intrinsics.checkNotNullParameter(notificationSettingDto, "notificationSettingDto");
        // The id is not a parameter; every instance built here gets 1 whatever the dto.
        this.id = 1L;
        this.notificationSettingDto = notificationSettingDto;
    }

    public final long getId() {
        return this.id;
    }

    public final NotificationSettingDto getNotificationSettingDto() {
        return this.notificationSettingDto;
    }
}
