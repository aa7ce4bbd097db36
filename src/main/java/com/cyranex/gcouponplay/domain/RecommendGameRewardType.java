/*
 * Same constants as PromotionRewardType, but a distinct type, so neither converts to the other.
 */
package com.cyranex.gcouponplay.domain;

public enum RecommendGameRewardType {
    NOTHING,
    ONLY,
    RANDOM
}
