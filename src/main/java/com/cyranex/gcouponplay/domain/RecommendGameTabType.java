/*
 * Three tab kinds as a plain enum. Callers switch on the constant itself.
 */
package com.cyranex.gcouponplay.domain;

public enum RecommendGameTabType {
    STORE_INFO,
    EVENT,
    COUPON_USAGE
}
