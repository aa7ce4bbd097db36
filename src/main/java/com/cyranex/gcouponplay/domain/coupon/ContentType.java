/*
 * Three coupon content kinds; each constant stores a string identical to its own name, read
 * through getType.
 */
package com.cyranex.gcouponplay.domain.coupon;

public enum ContentType {
    Button("Button"),
    Site("Site"),
    UseSub("UseSub");

    ContentType(String type) {
        this.type = type;
    }

    private final String type;

    public final String getType() {
        return this.type;
    }
}
