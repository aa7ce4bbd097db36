/*
 * Seven notification categories, each holding a Korean display label as a mutable tag name.
 * Nothing here maps a label back to its constant.
 */
package com.cyranex.gcouponplay.domain;

public enum NotificationTag {
    COUPON_NEW("신규쿠폰"),
    COUPON_EXPIRES("만료쿠폰"),
    NOTICE("공지사항"),
    PRE_REGISTRATION("사전예약"),
    LAUNCHING("출시된 게임"),
    RECOMMEND("추천게임"),
    AFFILIATION("제휴");
    
    private String tagName;

    private NotificationTag(String tagName) {
        this.tagName = tagName;
    }
    
    public final String getTagName() {
        return this.tagName;
    }
    
    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
