package com.cyranex.gcouponplay;

/**
 * The build's constants, as the Android build would generate them for a release build.
 */
public final class BuildConfig {
    // Debug builds read the statistics banners from "banner" + TEST_PATH.
    public static final boolean DEBUG_MODE = false;

    public static final String TEST_PATH = "_test";
}
