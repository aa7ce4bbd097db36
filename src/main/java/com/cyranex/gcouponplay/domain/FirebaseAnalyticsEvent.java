/*
 * Pairs each analytics event constant with a lowercase snake_case name string. It also turns a
 * name string back into its constant by a linear scan over values(), with UNKNOWN as the fallback.
 * The static getEnum forwards to the Companion instance, so both call styles run the same lookup.
 * The name is kept in a mutable field, so setEventName changes what later lookups match for every
 * user of that constant.
 */
package com.cyranex.gcouponplay.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum FirebaseAnalyticsEvent {
    COMPOSE_VIEW("compose_view"),
    PLAY_APP("play_app"),
    MORE_APP("more_app"),
    COPY_REWARD("copy_reward"),
    INPUT_REWARD("input_reward"),
    INPUT_RESPONSE("input_response"),
    ACCOUNT_REWARD("account_reward"),
    COUPON_INTERSTITIAL("coupon_interstitial"),
    COPY_REWARD_INTERSTITIAL("copy_reward_interstitial"),
    INPUT_REWARD_INTERSTITIAL("input_reward_interstitial"),
    PRE_REGISTRATION("pre_registration"),
    LAUNCHING_GAMES("launching_games"),
    SCREEN_PRE_REGISTRATION("screen_pre_registration"),
    RECOMMEND("recommend"),
    AFFILIATION("affiliation"),
    POPULAR_BANNER("popular_banner"),
    COUPON_USAGE_BANNER("coupon_usage_banner"),
    SCREEN_RECOMMEND("screen_recommend"),
    RECOMMEND_PLAY_APP("recommend_play_app"),
    RECOMMEND_MORE_APP("recommend_more_app"),
    UNKNOWN("unknown"),
    SCREEN_GAME_MAGAZINE("screen_game_magazine"),
    OUTLINK_AFFILIATION("outlink_affiliation"),
    COPY_COUPON("copy_coupon"),
    INPUT_COUPON("input_coupon"),
    POPULAR_GAME_CLICK("popular_game_click"),
    POPULAR_GAME_DAILY("popular_game_daily"),
    POPULAR_GAME_WEEKLY("popular_game_weekly"),
    POPULAR_GAME_MONTHLY("popular_game_monthly"),
    COUPON_USAGE_CLICK("coupon_usage_click"),
    COUPON_USAGE_DAILY("coupon_usage_daily"),
    COUPON_USAGE_WEEKLY("coupon_usage_weekly"),
    COUPON_USAGE_MONTHLY("coupon_usage_monthly"),
    PLAY_PRE_REGISTRATION("play_pre_registration"),
    INSTALL_PRE_REGISTRATION("install_pre_registration"),
    SCREEN_PRE_REGISTRATION_DETAIL("screen_pre_registration_detail"),
    NEW_SERVICE_GANE_CLICK("new_service_gane_click"),
    SHARE_KAKAO("share_kakao"),
    GAME_SEARCH_FILTER_ALL("game_search_filter_all"),
    GAME_SEARCH_FILTER_RANKING("game_search_filter_ranking"),
    GAME_SEARCH_FILTER_COUPON_USAGE("game_search_filter_coupon_usage"),
    GAME_SEARCH_FILTER_NEW_SERVICE("game_search_filter_new_service");
    
    public static final Companion Companion = new Companion(null);
    /**
     * Not final. setEventName rewrites it on the one shared constant, which changes what getEnum
     * matches everywhere in the process.
     */
    private String eventName;

    // The Kotlin callers' FirebaseAnalyticsEvent.getEnum(name)
    public static FirebaseAnalyticsEvent getEnum(String eventName) {
        // Delegates to the single Companion instance, so both call styles run the same lookup.
        return Companion.getEnum(eventName);
    }

    public static final class Companion {
        private Companion() {
        }
        
        // Falls back to UNKNOWN when no event has the given name
        public final FirebaseAnalyticsEvent getEnum(String eventName) {
            // values() returns a fresh copy of the constants in declaration order, so every lookup
            // allocates an array.
            FirebaseAnalyticsEvent[] events = FirebaseAnalyticsEvent.values();
            int length = events.length;

            for (int i = 0; i < length; ++i) {
                FirebaseAnalyticsEvent event = events[i];
                // The comparison is case-sensitive and null-safe. getEnum("share_kakao") returns
                // SHARE_KAKAO, while "Share_Kakao" or null match nothing and reach the fallback.
                // If two constants held the same name, the earlier one would win.
                if (Intrinsics.areEqual(event.getEventName(), eventName)) {
                    return event;
                }
            }

            return FirebaseAnalyticsEvent.UNKNOWN;
        }

        /**
         * Ignores the marker and runs the private constructor, as the static Companion field does.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private FirebaseAnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }
    
    public final String getEventName() {
        return this.eventName;
    }
    
    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

}
