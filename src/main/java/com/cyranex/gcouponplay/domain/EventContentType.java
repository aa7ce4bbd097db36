/*
 * Four content states as a plain enum. Callers branch on the constant itself.
 */
package com.cyranex.gcouponplay.domain;

public enum EventContentType {
    READY_PUBLISH,
    REQUIRE_LOGIN,
    PUBLISHED,
    NO_STOCK
}
