package com.cyranex.gcouponplay.entity;

import android.support.v4.media.a_2;

import com.cyranex.gcouponplay.domain.NotificationSettingDto;

import runtime.Checks;

/**
 * The id is 1 in both constructors, so two settings differ only by their dto.
 */
public final class NotificationSetting {

    public final long id;

    public final NotificationSettingDto notificationSettingDto;

    public NotificationSetting() {
        this.id = 1L;
        this.notificationSettingDto = new NotificationSettingDto(false, false, 3, null);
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
        return this.id == notificationSetting.id && Checks.areEqual(this.notificationSettingDto, notificationSetting.notificationSettingDto);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // For id 1 the folded value is 1, so the result is 31 plus the dto's hash.
        return this.notificationSettingDto.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("NotificationSetting(id=");
        builder.append(this.id);
        builder.append(", notificationSettingDto=");
        builder.append(this.notificationSettingDto);
        builder.append(')');
        return builder.toString();
    }

    public NotificationSetting(NotificationSettingDto notificationSettingDto) {
        super();
        // This rejects a null dto, which equals and hashCode both dereference.
        Checks.checkNotNullParameter(notificationSettingDto, "notificationSettingDto");
        this.id = 1L;
        this.notificationSettingDto = notificationSettingDto;
    }
}
