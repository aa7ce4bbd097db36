/*
 * A single template constant whose private string is always set to "Default".
 */
package com.cyranex.gcouponplay.domain.gameMagazine;

public enum ShortTemplate {
    Default;

    ShortTemplate() {
        this.template = "Default";
    }

    private final String template;
}
