/*
 * Immutable wrapper for a single non-null game id, compared, hashed and printed by that id alone.
 */
package com.cyranex.gcouponplay.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CustomGame {

    public final String gameId;

    /**
     * The no-argument form produces an empty-string id rather than null, so hashCode never
     * dereferences null.
     */
    public CustomGame() {
        this("");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CustomGame) && Intrinsics.areEqual(this.gameId, ((CustomGame) other).gameId);
    }

    @Override
    public final int hashCode() {
        return this.gameId.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("CustomGame(gameId=").append(this.gameId).append(')').toString();
    }

    public CustomGame(String gameId) {
        super();
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        this.gameId = gameId;
    }
}
