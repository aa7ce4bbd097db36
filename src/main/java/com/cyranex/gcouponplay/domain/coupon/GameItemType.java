/*
 * Maps a game id and an item code to a display label through a fixed, nested lookup table built
 * once when the class loads. The outer map is keyed by game id and each inner map by item code;
 * only one game id has entries, all with Korean labels. The static getItemLabel and the Companion
 * instance method reach the same table, so callers never touch the map directly.
 */
package com.cyranex.gcouponplay.domain.coupon;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;


public final class GameItemType {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);
    /**
     * Outer key is game id, inner key is item code; assigned once in the static block and never
     * changed afterwards.
     */
    private static final Map<String, Map<String, String>> itemTypes;

    static {
        // A new game needs another outer Pair here; if a key repeats inside one mapOf call, the
        // later value wins.
        itemTypes = MapsKt.mapOf(new Pair("afkArena", MapsKt.mapOf(new Pair("diamond", "다이아몬드"), new Pair("gold", "골드"), new Pair("hero_essence", "영웅의 가루"), new Pair("elite_hero_soulstone", "엘리트 소울 스톤"), new Pair("rare_hero_soulstone", "레어 소울 스톤"), new Pair("common_hero_scroll", "일반 뽑기 스크롤"), new Pair("faction_scroll", "종족 뽑기 스크롤"), new Pair("stargazer_ticket", "점성술 티켓"), new Pair("guild_coin", "길드 코인"), new Pair("hero_coin", "영웅 해산 코인"), new Pair("labyrinth_coin", "미궁 코인"), new Pair("rare_arena_coin", "고급 아레나 코인"), new Pair("select_box", "성장 각인 상자"), new Pair("chest", "아이템 상자"), new Pair("time_emblem", "시간 엠블럼"), new Pair("block_experience", "대량의영웅경험치"), new Pair("block_gold", "대량의골드"), new Pair("block_hero_essence", "대량의가루"))));
    }

    // The static form Kotlin callers use; the same lookup as Companion.getItemLabel.
    public static String getItemLabel(String gameId, String itemCode) {
        return Companion.getItemLabel(gameId, itemCode);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to the item code when the game or item has no label.
        public final String getItemLabel(String gameId, String itemCode) {
            // Null arguments throw here before any lookup, so the fallbacks below never see null.
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            Intrinsics.checkNotNullParameter(itemCode, "itemCode");
            Map<String, String> map = GameItemType.itemTypes.get(gameId);
            // Unknown game: getItemLabel("other", "gold") returns "gold" unchanged.
            if (map == null) {
                return itemCode;
            }
            String label = map.get(itemCode);
            // A known game with an unlisted code, such as "ruby", also returns the raw code.
            return label == null ? itemCode : label;
        }
    }
}
