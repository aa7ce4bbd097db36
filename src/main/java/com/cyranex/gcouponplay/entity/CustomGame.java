package com.cyranex.gcouponplay.entity;

import android.support.v4.media.a_2;

import androidx.compose.material3.e;

import runtime.Checks;

public final class CustomGame {

    public final String gameId;

    /**
     * The no-argument form uses an empty gameId, so all default instances are equal to each other.
     */
    public CustomGame() {
        this("");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // gameId alone decides equality.
        return (other instanceof CustomGame) && Checks.areEqual(this.gameId, ((CustomGame) other).gameId);
    }

    @Override
    public final int hashCode() {
        return this.gameId.hashCode();
    }

    @Override
    public final String toString() {
        return e.l(a_2.g("CustomGame(gameId="), this.gameId, ')');
    }

    public CustomGame(String gameId) {
        super();
        Checks.checkNotNullParameter(gameId, "gameId");
        this.gameId = gameId;
    }
}
