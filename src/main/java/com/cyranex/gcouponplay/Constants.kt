package com.cyranex.gcouponplay

/**
 * Keys the app reads from Firebase Remote Config.
 */
object Constants {
    // Whether an available update must be installed (IMMEDIATE flow) before the app is used
    const val IN_APP_UPDATE_ENFORCE = "in_app_update_enforce"
}
