/*
 * Lists the bottom bar's four tabs. Each tab pairs a route with a string resource for its label
 * and a filled Material icon.
 */
package com.cyranex.gcouponplay.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.cyranex.gcouponplay.R

/**
 * The bottom bar's tabs, in the order they appear; route is each tab's start destination.
 */
enum class BottomNavItem(val route: String, @StringRes val title: Int, val icon: ImageVector) {
    /**
     * Routes are plain strings: home, pre_registration, statistics and setting, all distinct from
     * each other.
     */
    HOME("home", R.string.home_title, Icons.Filled.Home),
    PRE_REGISTRATION("pre_registration", R.string.pre_registration, Icons.Filled.DateRange),
    STATISTICS("statistics", R.string.menu_statistics, Icons.Filled.BarChart),
    SETTING("setting", R.string.menu_setting, Icons.Filled.Settings)
}
