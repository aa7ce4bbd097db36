/*
 * Pairs each analytics parameter constant with a lowercase snake_case key, read through
 * getParamName. setParamName can overwrite that key, and because each constant is one shared
 * instance, every caller sees the change.
 */
package com.cyranex.gcouponplay.domain;

public enum FirebaseAnalyticsParam {
    ID("id"),
    SSAID("ssaid"),
    GAME_ID("game_id"),
    PROMOTION_ID("promotion_id"),
    EVENT_GAME_TYPE("event_game_type"),
    COUPON("coupon"),
    ACCOUNTS("accounts"),
    GAME_RESPONSE_CODE("game_response_code"),
    LANDING("landing"),
    COMPOSE_NAME("compose_name");
    
    private String paramName;

    private FirebaseAnalyticsParam(String paramName) {
        this.paramName = paramName;
    }
    
    public final String getParamName() {
        return this.paramName;
    }
    
    public final void setParamName(String paramName) {
        this.paramName = paramName;
    }

}
