/*
 * Supplies one random adjective from a fixed in-memory list. The list is built once when the class
 * initialises and is read through the nested Companion, whose getRandomAdjective draws a uniformly
 * random element on each call, so the same entry can come back on later calls. Callers reach it as
 * Adjective.Companion, the single instance created by the static field.
 */
package com.cyranex.gcouponplay.domain;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;


/**
 * Holds 56 fixed entries. It parallels NicknameGenerator.adjectives, but several entries here
 * lack an inner space that list has, so an edit to one list does not reach the other.
 */
public final class Adjective {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);
    /**
     * Immutable list from CollectionsKt.listOf. It must stay non-empty, because random() on an
     * empty list throws NoSuchElementException.
     */
    private static final List<String> adjectives = CollectionsKt.listOf(new String[]{"\uc801\uc751\ud560\uc218 \uc788\ub294",
            "\uacf5\uc190\ud55c", "\uce5c\uadfc\ud55c", "\uacf5\uc815\ud55c", "\ubaa8\ud5d8\uc2ec\uc774\uac15\ud55c",
            "\uc2e0\ube44\ud55c", "\uce5c\uc808\ud55c", "\ubaa9\uc801\uc758\uc2dd\uc774 \ub69c\ub838\ud55c",
            "\ub2e4\uc815\ud55c", "\uacb0\ub2e8\ub825\uc774 \uc788\ub294", "\uc801\uadf9\uc801\uc778",
            "\ud65c\ub2ec\ud55c", "\ubbff\uc744\ub9cc\ud55c", "\uad00\ub300\ud55c", "\ubd99\uc784\uc131\uc788\ub294",
            "\ub2e8\ud638\ud55c", "\ucda9\uc2e4\ud55c", "\ud604\uc2e4\uc801\uc778", "\ucf8c\ud65c\ud55c",
            "\uc7ac\uc8fc\uac00\uc88b\uc740", "\uc9c4\uc2e4\ud55c", "\uc990\uac70\uc6b4", "\uc0ac\uc0c9\uc801\uc778",
            "\uc120\ube44\ub97c \ub9cc\ub09c\ub4ef\ud55c", "\uc228\uac00\uc058\uac8c", "\uc131\uc2e4\ud55c",
            "\ub098\uae0b\ub098\uae0b\ud55c", "\ubc30\ub824\ud558\ub294", "\uc0ac\uad50\uc131\uc788\ub294",
            "\uc6b0\uc544\ud55c", "\uc9c0\ud61c\ub85c\uc6b4", "\ubcf4\uc0b4\ud53c\ub294", "\uac1c\ubc29\uc801\uc778",
            "\ud638\uac10\uac00\ub294", "\ucc28\ubd84\ud55c", "\uc720\ub2a5\ud55c", "\uc720\uba38\ub7ec\uc2a4\ud55c",
            "\uccb4\uacc4\uc801\uc778", "\uc720\uc5f0\ud55c", "\ud601\uc2e0\uc801\uc778", "\ud55c\uacb0\uac19\uc740",
            "\uc6a9\uac10\ud55c", "\uc790\uc720\ubd84\ubc29\ud55c", "\uaf3c\uaf3c\ud55c", "\ucc3d\uc758\uc801\uc778",
            "\uadfc\uba74\ud55c", "\uac15\ub824\ud06c\ud55c", "\ube5b\uae54\ub098\ub294", "\uac04\uc9c0\ub7ec\uc6b4",
            "\uc2dc\uac04\uc774 \ube68\ub9ac\uac00\ub294", "\uc2dc\uac04\uc774 \uba48\ucd98",
            "\ub540\uc774 \uc0d8\uc19f\ub294", "\ub208\uc774\uac10\uae30\ub294", "\uccab\uc0ac\ub791\uac19\uc740",
            "\uc220\uc744 \ubd80\ub974\ub294", "\uce74\ub4dc\uac00 \uaebc\ub0b4\uc9c0\ub294"});

    public static final class Companion {
        private Companion() {
        }
        
        /**
         * Each call draws on its own from the shared, unseeded Random.Default, so results cannot
         * be reproduced between runs. With 56 entries, any one entry comes back with probability
         * 1/56.
         */
        public final String getRandomAdjective() {
            return CollectionsKt.random(adjectives, Random.Default);
        }
        
        /**
         * Ignores the marker and runs the private constructor, which lets the static Companion
         * field create the instance.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
