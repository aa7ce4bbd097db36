/*
 * Immutable value holding a game id, a coupon string and its registration time, all of which the
 * constructor requires to be non-null. equals, hashCode and toString each use all three fields, so
 * two actions that differ only in registDate are distinct.
 */
package com.cyranex.gcouponplay.entity;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

public final class CouponAction {

    public final String gameId;

    public final String coupon;

    public final LocalDateTime registDate;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CouponAction)) {
            return false;
        }
        CouponAction couponAction = (CouponAction) other;
        return Intrinsics.areEqual(this.gameId, couponAction.gameId) && Intrinsics.areEqual(this.coupon, couponAction.coupon) && Intrinsics.areEqual(this.registDate, couponAction.registDate);
    }

    @Override
    public final int hashCode() {
        // Equivalent to (gameId*31 + coupon)*31 + registDate, folding the fields in declaration
        // order.
        return this.registDate.hashCode() + (this.gameId.hashCode() * 31 + this.coupon.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CouponAction(gameId=");
        builder.append(this.gameId);
        builder.append(", coupon=");
        builder.append(this.coupon);
        builder.append(", registDate=");
        builder.append(this.registDate);
        builder.append(')');
        return builder.toString();
    }

    public CouponAction(String gameId, String coupon, LocalDateTime registDate) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(coupon, "coupon");
        Intrinsics.checkNotNullParameter(registDate, "registDate");
        this.gameId = gameId;
        this.coupon = coupon;
        this.registDate = registDate;
    }
}
