/*
 * Enumerates deep-link schemes. KAKAOLINK is the single constant and carries no data.
 */
package com.cyranex.gcouponplay.domain;

public enum DeepLinkScheme {
    KAKAOLINK
}
