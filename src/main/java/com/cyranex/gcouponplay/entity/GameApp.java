package com.cyranex.gcouponplay.entity;

import android.support.v4.media.a_2;

import androidx.activity.f_2;
import androidx.compose.material3.e;

import runtime.Checks;
import runtime.ConstructorMarker;

/**
 * Value holder whose three fields are all non-null and all compared in equals.
 */
public final class GameApp {

    public final String gameId;

    public final String gameName;

    /**
     * The coupon count is kept as a string, not a number.
     */
    public final String couponCnt;

    public GameApp() {
        // Mask 7 covers all three fields, so gameId, gameName and couponCnt all start empty.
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
        return Checks.areEqual(this.gameId, gameApp.gameId) && Checks.areEqual(this.gameName, gameApp.gameName) && Checks.areEqual(this.couponCnt, gameApp.couponCnt);
    }

    @Override
    public final int hashCode() {
        // This hashes the same three fields that equals compares, in declaration order.
        return this.couponCnt.hashCode() + f_2.c(this.gameName, this.gameId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("GameApp(gameId=");
        builder.append(this.gameId);
        builder.append(", gameName=");
        builder.append(this.gameName);
        builder.append(", couponCnt=");
        return e.l(builder, this.couponCnt, ')');
    }

    public GameApp(String gameId, String gameName, String couponCnt) {
        Checks.checkNotNullParameter(gameId, "gameId");
        Checks.checkNotNullParameter(gameName, "gameName");
        Checks.checkNotNullParameter(couponCnt, "couponCnt");
        this.gameId = gameId;
        this.gameName = gameName;
        this.couponCnt = couponCnt;
    }

    // Always starts with empty values.
    public GameApp(String gameId, String gameName, String couponCnt, int mask, ConstructorMarker marker) {
        this("", "", "");
    }
}
