/*
 * Three reward modes with no fields. RecommendGameRewardType has the same constants.
 */
package com.cyranex.gcouponplay.domain;

public enum PromotionRewardType {
    NOTHING,
    ONLY,
    RANDOM
}
