package com.cyranex.gcouponplay.entity;

import android.support.v4.media.a_2;

import androidx.activity.f_2;
import androidx.compose.material3.e;

import runtime.Checks;

/**
 * installer and packageNm can be reassigned but are part of equals and hashCode. Do not change
 * them on an instance that is used as a hash key.
 */
public final class Store {

    public final String gameId;

    public String installer;

    public String packageNm;

    /**
     * In the default instance all three fields are empty strings.
     */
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
        return Checks.areEqual(this.gameId, store.gameId) && Checks.areEqual(this.installer, store.installer) && Checks.areEqual(this.packageNm, store.packageNm);
    }

    @Override
    public final int hashCode() {
        return this.packageNm.hashCode() + f_2.c(this.installer, this.gameId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("Store(gameId=");
        builder.append(this.gameId);
        builder.append(", installer=");
        builder.append(this.installer);
        builder.append(", packageNm=");
        return e.l(builder, this.packageNm, ')');
    }

    public Store(String gameId, String installer, String packageNm) {
        Checks.checkNotNullParameter(gameId, "gameId");
        Checks.checkNotNullParameter(installer, "installer");
        Checks.checkNotNullParameter(packageNm, "packageNm");
        this.gameId = gameId;
        this.installer = installer;
        this.packageNm = packageNm;
    }
}
