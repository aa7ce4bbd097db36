package com.cyranex.gcouponplay.entity;

import android.support.v4.media.a_2;

import androidx.activity.f_2;
import androidx.compose.material3.e;

import runtime.Checks;

import j$.time.LocalDateTime;

/**
 * Value object. equals and hashCode cover all four fields, and id may be null.
 */
public final class Ad {

    public final Long id;

    public final String gameId;

    public final LocalDateTime earnedRewardDate;

    public final String type;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ad)) {
            return false;
        }
        Ad ad = (Ad) other;
        return Checks.areEqual(this.id, ad.id) && Checks.areEqual(this.gameId, ad.gameId) && Checks.areEqual(this.earnedRewardDate, ad.earnedRewardDate) && Checks.areEqual(this.type, ad.type);
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        // A null id counts as 0 in the hash, so an Ad without an id can still be hashed. gameId,
        // earnedRewardDate and type are required by the constructor, so they never fail here.
        return this.type.hashCode() + (this.earnedRewardDate.hashCode() + f_2.c(this.gameId, (id == null ? 0 : id.hashCode()) * 31, 31)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("Ad(id=");
        builder.append(this.id);
        builder.append(", gameId=");
        builder.append(this.gameId);
        builder.append(", earnedRewardDate=");
        builder.append(this.earnedRewardDate);
        builder.append(", type=");
        return e.l(builder, this.type, ')');
    }

    public Ad(Long id, String gameId, LocalDateTime earnedRewardDate, String type) {
        Checks.checkNotNullParameter(gameId, "gameId");
        Checks.checkNotNullParameter(earnedRewardDate, "earnedRewardDate");
        Checks.checkNotNullParameter(type, "type");
        this.id = id;
        this.gameId = gameId;
        this.earnedRewardDate = earnedRewardDate;
        this.type = type;
    }
}
