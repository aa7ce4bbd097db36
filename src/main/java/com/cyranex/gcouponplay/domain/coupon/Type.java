/*
 * Three coupon kinds; getType returns a string equal to the constant's own name.
 */
package com.cyranex.gcouponplay.domain.coupon;

public enum Type {
    Coupon("Coupon"),
    Account("Account"),
    Input("Input");

    private final String type;

    public final String getType() {
        return type;
    }

    Type(String type) {
        this.type = type;
    }
}
