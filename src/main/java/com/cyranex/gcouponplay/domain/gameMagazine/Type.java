/*
 * Two magazine entry kinds, each holding a string equal to its name.
 */
package com.cyranex.gcouponplay.domain.gameMagazine;

public enum Type {
    Coupon("Coupon"),
    GameInfo("GameInfo");

    private final String type;

    Type(String type) {
        this.type = type;
    }
}
