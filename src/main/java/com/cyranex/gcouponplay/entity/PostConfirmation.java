/*
 * Immutable marker pairing a post id with a category that the constructor always sets to "home".
 * Equality and hashing use both fields, though only postId varies between instances.
 */
package com.cyranex.gcouponplay.entity;

import kotlin.jvm.internal.Intrinsics;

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
        return this.postId == postConfirmation.postId && Intrinsics.areEqual(this.category, postConfirmation.category);
    }

    @Override
    public final int hashCode() {
        long postId = this.postId;
        // Example: postId 5 gives (5 ^ 0) * 31 + "home".hashCode().
        return this.category.hashCode() + (((int) (postId ^ (postId >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PostConfirmation(postId=");
        builder.append(this.postId);
        builder.append(", category=");
        return builder.append(this.category).append(')').toString();
    }

    public final long getPostId() {
        return this.postId;
    }

    public final String getCategory() {
        return this.category;
    }
}
