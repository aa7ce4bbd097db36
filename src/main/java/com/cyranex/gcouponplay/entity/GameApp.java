/*
 * Immutable game summary holding an id, a name and a coupon count kept as a string, all non-null.
 * The no-argument constructor reaches the three-argument one through the five-argument form, which
 * discards its inputs and passes empty strings. A default GameApp therefore has every field set to
 * "". equals, hashCode and toString cover all three fields.
 */
package com.cyranex.gcouponplay.entity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GameApp {

    public final String gameId;

    public final String gameName;

    /**
     * Stored as text, not as a number; equality compares strings, so "05" and "5" differ.
     */
    public final String couponCnt;

    public GameApp() {
        // The target ignores the null arguments and the 7 and supplies empty strings.
        this(null, null, null, 7, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameApp)) {
            return false;
        }
        GameApp gameApp = (GameApp) other;
        return Intrinsics.areEqual(this.gameId, gameApp.gameId) && Intrinsics.areEqual(this.gameName, gameApp.gameName) && Intrinsics.areEqual(this.couponCnt, gameApp.couponCnt);
    }

    @Override
    public final int hashCode() {
        // Equivalent to (gameId*31 + gameName)*31 + couponCnt.
        return this.couponCnt.hashCode() + (this.gameId.hashCode() * 31 + this.gameName.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GameApp(gameId=");
        builder.append(this.gameId);
        builder.append(", gameName=");
        builder.append(this.gameName);
        builder.append(", couponCnt=");
        return builder.append(this.couponCnt).append(')').toString();
    }

    public GameApp(String gameId, String gameName, String couponCnt) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        Intrinsics.checkNotNullParameter(couponCnt, "couponCnt");
        this.gameId = gameId;
        this.gameName = gameName;
        this.couponCnt = couponCnt;
    }

    // Always starts with empty values.
    public GameApp(String gameId, String gameName, String couponCnt, int mask, DefaultConstructorMarker marker) {
        this("", "", "");
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getGameName() {
        return this.gameName;
    }

    public final String getCouponCnt() {
        return this.couponCnt;
    }
}
