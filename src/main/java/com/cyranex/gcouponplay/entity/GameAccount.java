/*
 * Account record for a game: an optional id, a fixed game id, and mutable account and sub strings.
 * copy builds a new instance, taking each value from either the source object or the arguments
 * according to mask bits. equals, hashCode and toString use all four fields, so changing account
 * or sub changes the hash of an object already held in a hash-based collection.
 */
package com.cyranex.gcouponplay.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class GameAccount {

    public final Long id;

    public final String gameId;

    /**
     * Mutable; reassigning it changes equals and hashCode results.
     */
    public String account;

    public String sub;

    // Bits of mask select which values are taken from gameAccount.
    public static GameAccount copy(GameAccount gameAccount, String account, String sub, int mask) {
        // Callers must set bit 2: otherwise gameId stays null and the check below throws.
        String gameId = null;
        // Without bit 1 the id becomes null rather than coming from an argument. Example: mask 14
        // (2+4+8) copies gameId, account and sub but yields a null id.
        Long id = (mask & 1) != 0 ? gameAccount.id : null;
        if ((mask & 2) != 0) {
            gameId = gameAccount.gameId;
        }
        // With bit 4 set the account argument is overridden; with it clear, the argument is used
        // and must be non-null.
        if ((mask & 4) != 0) {
            account = gameAccount.account;
        }
        if ((mask & 8) != 0) {
            sub = gameAccount.sub;
        }
        Objects.requireNonNull(gameAccount);
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(sub, "sub");
        return new GameAccount(id, gameId, account, sub);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameAccount)) {
            return false;
        }
        GameAccount gameAccount = (GameAccount) other;
        return Intrinsics.areEqual(this.id, gameAccount.id) && Intrinsics.areEqual(this.gameId, gameAccount.gameId) && Intrinsics.areEqual(this.account, gameAccount.account) && Intrinsics.areEqual(this.sub, gameAccount.sub);
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        return this.sub.hashCode() + (((id == null ? 0 : id.hashCode()) * 31 + this.gameId.hashCode()) * 31 + this.account.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GameAccount(id=");
        builder.append(this.id);
        builder.append(", gameId=");
        builder.append(this.gameId);
        builder.append(", account=");
        builder.append(this.account);
        builder.append(", sub=");
        return builder.append(this.sub).append(')').toString();
    }

    public GameAccount(Long id, String gameId, String account, String sub) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(sub, "sub");
        this.id = id;
        this.gameId = gameId;
        this.account = account;
        this.sub = sub;
    }
}
