/*
 * Three promotion kinds as a plain enum with no attached values.
 */
package com.cyranex.gcouponplay.domain;

public enum PromotionType {
    PRE_REGISTRATION,
    LAUNCHING,
    AFFILIATION
}
