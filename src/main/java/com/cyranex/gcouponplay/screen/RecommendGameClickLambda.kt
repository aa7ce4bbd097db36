package com.cyranex.gcouponplay.screen

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.cyranex.gcouponplay.navigation.BottomNavItem
import kotlin.jvm.internal.Lambda

/**
 * Passes the eventGameType fixed at construction to onRecommends on every call.
 */
internal class RecommendGameClickLambda(private val onRecommends: (String) -> Unit, private val eventGameType: String) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onRecommends.invoke(eventGameType)
    }
}

/**
 * Home's pre-registration and launching titles: switches to the pre-registration tab the way the
 * bottom bar does, keeping each tab's back stack.
 */
fun openPreRegistration(navController: NavHostController, eventGameType: String) {
    navController.navigate(BottomNavItem.PRE_REGISTRATION.route) {
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
