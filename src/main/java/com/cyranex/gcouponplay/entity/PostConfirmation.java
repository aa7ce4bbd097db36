package com.cyranex.gcouponplay.entity;

import android.support.v4.media.a_2;

import androidx.compose.material3.e;

import runtime.Checks;

/**
 * category is always "home", so in practice equality depends on postId alone.
 */
public final class PostConfirmation {

    public final long postId;

    public final String category;

    public PostConfirmation(long postId) {
        this.postId = postId;
        this.category = "home";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostConfirmation)) {
            return false;
        }
        PostConfirmation postConfirmation = (PostConfirmation) other;
        return this.postId == postConfirmation.postId && Checks.areEqual(this.category, postConfirmation.category);
    }

    @Override
    public final int hashCode() {
        long postId = this.postId;
        // For example, postId 5 hashes to 5 * 31 plus the hash of "home".
        return this.category.hashCode() + (((int) (postId ^ (postId >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("PostConfirmation(postId=");
        builder.append(this.postId);
        builder.append(", category=");
        return e.l(builder, this.category, ')');
    }
}
