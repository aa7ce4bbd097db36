package com.cyranex.gcouponplay.domain.coupon;

/**
 * How the add-account ad is shown, as Remote Config's accountAdType names it. Each constant's type
 * string is the same as the constant's own name.
 */
public enum DisplayAdType {
    REWARD("REWARD"),
    INTERSTITIAL("INTERSTITIAL");

    DisplayAdType(String type) {
        this.type = type;
    }

    private final String type;

    public final String getType() {
        return this.type;
    }
}
