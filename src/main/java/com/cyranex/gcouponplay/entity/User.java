/*
 * User profile value. Its only constructor fills uid, display name, email and photo URL with empty
 * strings and stamps registDate with the current time. equals, hashCode and toString cover all
 * five fields.
 */
package com.cyranex.gcouponplay.entity;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

public final class User {

    public final String uid;

    public final String displayName;

    public final String email;

    public final String photoUrl;

    public final LocalDateTime registDate;

    public User() {
        // Because registDate comes from the clock, two default Users created at different instants
        // are not equal.
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now()");
        this.uid = "";
        this.displayName = "";
        this.email = "";
        this.photoUrl = "";
        this.registDate = now;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof User)) {
            return false;
        }
        User user = (User) other;
        return Intrinsics.areEqual(this.uid, user.uid) && Intrinsics.areEqual(this.displayName, user.displayName) && Intrinsics.areEqual(this.email, user.email) && Intrinsics.areEqual(this.photoUrl, user.photoUrl) && Intrinsics.areEqual(this.registDate, user.registDate);
    }

    @Override
    public final int hashCode() {
        // Folds uid, displayName, email, photoUrl and registDate in that order with multiplier 31.
        return this.registDate.hashCode() + (((this.uid.hashCode() * 31 + this.displayName.hashCode()) * 31 + this.email.hashCode()) * 31 + this.photoUrl.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("User(uid=");
        builder.append(this.uid);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", photoUrl=");
        builder.append(this.photoUrl);
        builder.append(", registDate=");
        builder.append(this.registDate);
        builder.append(')');
        return builder.toString();
    }
}
