/*
 * Maps app-store package names to store constants and sorts those stores into ONE store and
 * others. findStoreType scans the constants in declaration order for an exact package-name match
 * and falls back to PLAY_STORE. isOneStore classifies a constant by exclusion.
 */
package com.cyranex.gcouponplay.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum StoreType {
    PLAY_STORE("com.android.vending"),
    SKT_ONE_STORE("com.skt.skaf.A000Z00040"),
    KT1_ONE_STORE("com.kt.om.ktpackageinstaller"),
    KT2_ONE_STORE("com.android.ktpackageinstaller"),
    KT3_ONE_STORE("com.kt.olleh.istore"),
    KT4_ONE_STORE("com.kt.olleh.storefront"),
    LG1_ONE_STORE("com.lguplus.installer"),
    LG2_ONE_STORE("android.lgt.appstore"),
    LG3_ONE_STORE("com.lguplus.appstore"),
    GALAXY_STORE("com.sec.android.app.samsungapps"),
    DIRECT("");
    
    public static final Companion Companion = new Companion(null);
    /**
     * Mutable. setPackageNm changes which name findStoreType matches for this shared constant.
     */
    private String packageNm;

    public static final class Companion {
        
        // Falls back to PLAY_STORE when no store has the given package name
        public final StoreType findStoreType(String packageNm) {
            StoreType[] types = StoreType.values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                StoreType type = types[i];
                // The match is exact, case-sensitive and null-safe. A null or unlisted name such
                // as "com.example.store" falls through to PLAY_STORE, so an unknown store cannot
                // be told apart from the Play Store here.
                if (Intrinsics.areEqual(type.getPackageNm(), packageNm)) {
                    return type;
                }
            }

            return StoreType.PLAY_STORE;
        }
        
        // Every store except Play Store, Galaxy Store and direct install counts as ONE store
        public final boolean isOneStore(StoreType store) {
            // Defaults to true, so any constant not named in the cases, including any added later,
            // counts as ONE store. For example, KT3_ONE_STORE gives true and GALAXY_STORE gives
            // false. A null store throws NullPointerException at the switch.
            boolean isOne = true;
            switch (store) {
                case PLAY_STORE:
                case GALAXY_STORE:
                case DIRECT:
                    isOne = false;
                    break;
                default:
                    break;
            }
            return isOne;
        }
        
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker $constructor_marker) {
this();
        }
    }

    private StoreType(String packageNm) {
        this.packageNm = packageNm;
    }
    
    public final String getPackageNm() {
        return this.packageNm;
    }
    
    public final void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

}
