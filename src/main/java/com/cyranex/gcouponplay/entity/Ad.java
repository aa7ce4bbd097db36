/*
 * Immutable record of one earned ad reward: an optional id, a game id, the reward time and a type
 * string. Equality, hash code and text form cover all four fields. A null id equals another null
 * id and hashes as 0. The constructor rejects null for every field except id.
 */
package com.cyranex.gcouponplay.entity;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

public final class Ad {

    /**
     * The only nullable field; the constructor accepts null here.
     */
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
        return Intrinsics.areEqual(this.id, ad.id) && Intrinsics.areEqual(this.gameId, ad.gameId) && Intrinsics.areEqual(this.earnedRewardDate, ad.earnedRewardDate) && Intrinsics.areEqual(this.type, ad.type);
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        // Folds the fields in the order id, gameId, earnedRewardDate, type with multiplier 31. A
        // null id contributes 0, so Ad(null, g, d, t) hashes as ((0*31+g)*31+d)*31+t.
        return this.type.hashCode() + (this.earnedRewardDate.hashCode() + ((id == null ? 0 : id.hashCode()) * 31 + this.gameId.hashCode()) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Ad(id=");
        builder.append(this.id);
        builder.append(", gameId=");
        builder.append(this.gameId);
        builder.append(", earnedRewardDate=");
        builder.append(this.earnedRewardDate);
        builder.append(", type=");
        return builder.append(this.type).append(')').toString();
    }

    public Ad(Long id, String gameId, LocalDateTime earnedRewardDate, String type) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(earnedRewardDate, "earnedRewardDate");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.gameId = gameId;
        this.earnedRewardDate = earnedRewardDate;
        this.type = type;
    }
}
