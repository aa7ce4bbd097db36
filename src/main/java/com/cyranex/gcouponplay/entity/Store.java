/*
 * Store entry for a game: a fixed game id plus mutable installer and package-name strings, all
 * non-null at construction. The no-argument constructor uses empty strings. equals, hashCode and
 * toString use all three fields.
 */
package com.cyranex.gcouponplay.entity;

import kotlin.jvm.internal.Intrinsics;

public final class Store {

    public final String gameId;

    /**
     * Reassigning installer or packageNm alters equals and hashCode, so change them only on
     * objects not held as keys in hash collections.
     */
    public String installer;

    public String packageNm;

    public Store() {
        this("", "", "");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Store)) {
            return false;
        }
        Store store = (Store) other;
        return Intrinsics.areEqual(this.gameId, store.gameId) && Intrinsics.areEqual(this.installer, store.installer) && Intrinsics.areEqual(this.packageNm, store.packageNm);
    }

    @Override
    public final int hashCode() {
        // Equivalent to (gameId*31 + installer)*31 + packageNm.
        return this.packageNm.hashCode() + (this.gameId.hashCode() * 31 + this.installer.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Store(gameId=");
        builder.append(this.gameId);
        builder.append(", installer=");
        builder.append(this.installer);
        builder.append(", packageNm=");
        return builder.append(this.packageNm).append(')').toString();
    }

    public Store(String gameId, String installer, String packageNm) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(installer, "installer");
        Intrinsics.checkNotNullParameter(packageNm, "packageNm");
        this.gameId = gameId;
        this.installer = installer;
        this.packageNm = packageNm;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getInstaller() {
        return this.installer;
    }

    public final String getPackageNm() {
        return this.packageNm;
    }
}
