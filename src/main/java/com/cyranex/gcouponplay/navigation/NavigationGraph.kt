/*
 * Builds the Compose navigation shell: a top bar whose notification icon follows a flag, a bottom
 * bar that switches tabs, and a NavHost that maps route strings, some with path arguments and deep
 * links, to screens. BottomBar reads the back stack of the NavController passed in, so when it
 * gets the controller that NavigationGraph hosts, the selected tab follows navigation. The route
 * screens share one RouteAction and one rememberSaveable message value, both created per
 * NavHostController. ScreenViewLogEvent logs a Firebase screen_view event each time the given
 * lifecycle owner resumes.
 */
package com.cyranex.gcouponplay.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navDeepLink
import com.cyranex.gcouponplay.domain.LatestNotificationDto
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope

/**
 * Top app bar with a thin bottom divider and a notification action whose icon shows whether
 * latestNotificationDto.eventLog is set; title content is supplied by the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(
    title: @Composable () -> Unit,
    latestNotificationDto: LatestNotificationDto,
    onNotification: () -> Unit
) {
    TopAppBar(
        title = title,
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // 1dp line along the bottom edge
                val strokeWidth = density * 1
                val y = size.height
                // The stroke is density * 1 pixels, i.e. 1dp, so on a density of 3.0 it is 3px,
                // drawn at y = size.height along the bar's bottom edge.
                drawLine(
                    color = Color.LightGray,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth
                )
            },
        actions = {
            if (latestNotificationDto.eventLog) {
                // Both branches call the same onNotification; only the icon and its
                // contentDescription change with eventLog.
                IconButton(onClick = onNotification) {
                    Icon(
                        imageVector = Icons.Default.Notifications,
                        contentDescription = "Notify"
                    )
                }
            } else {
                IconButton(onClick = onNotification) {
                    Icon(
                        imageVector = Icons.Default.NotificationsNone,
                        contentDescription = "Not Notify"
                    )
                }
            }
        }
    )
}


/**
 * One item per BottomNavItem entry, in declaration order; snackbarEffect runs on every tap before
 * the navigation happens.
 */
@Composable
fun BottomBar(
    navController: NavController,
    snackbarEffect: () -> Unit
) {
    NavigationBar {
        // Reading the entry as State makes this bar recompose whenever the back stack changes,
        // which keeps the selection current.
        val currentDestination = navController.currentBackStackEntryAsState().value?.destination
        BottomNavItem.values().forEach { item ->
            val selected =
                currentDestination?.hierarchy?.any { it.route == item.route } == true
            // An item is selected if any destination in the current hierarchy has its route, so a
            // screen nested in a tab's graph still highlights that tab.
            NavigationBarItem(
                selected = selected,
                onClick = {
                    // the result of this comparison is not used
                    item.route == "home"
                    navController.navigate(item.route) {
                        // Called from the options builder, which navigate runs while building the
                        // options, so this fires on each tap, including on the tab already shown.
                        snackbarEffect()
                        // Popping to the graph's start destination with saveState keeps the stack
                        // from growing as tabs are switched and stores each tab's own stack.
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        // With launchSingleTop, tapping the current tab does not push a second
                        // copy; restoreState brings back the stack saved for that tab.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {
                    Icon(item.icon, null)
                },
                label = {
                    Text(stringResource(item.title))
                },
            )
        }
    }
}


/**
 * Hosts every route; screens that are not tabs get the shared RouteAction and snackbar message,
 * and tab screens get the controller and SnackbarHostState.
 */
@Composable
@Suppress("BlockingMethodInNonBlockingContext")
fun NavigationGraph(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    modifier: Modifier = Modifier
) {
    // Keyed on navController, so a new RouteAction is built only when a different controller is
    // passed in.
    val action = remember(navController) { RouteAction(navController) }
    // Saved state, so this value survives configuration changes and is shared by all routes below.
    val snackbarMessage = rememberSaveable(init = DefaultSnackbarMessage)

    // HOME is the start destination, which is also where BottomBar's popUpTo pops back to.
    NavHost(
        navController = navController,
        startDestination = BottomNavItem.HOME.route,
        modifier = modifier
    ) {
        // Each screen call returns a value that is invoked with the current back stack entry,
        // which carries the route arguments.
        composable(BottomNavItem.HOME.route) {
            HomeDestination(navController, snackbarHostState, snackbarMessage)(it)
        }

        composable(
            route = "gameSearch"
        ) {
            GameSearchRoute(action, snackbarMessage)(it)
        }

        composable(
            route = "addedGame"
        ) {
            AddedGameRoute(action, snackbarMessage)(it)
        }

        // Both gameId and gameNm are required path segments; the deep link lets an external URI
        // open the same screen.
        composable(
            route = "coupon/{gameId}/{gameNm}",
            deepLinks = listOf(
                navDeepLink(CouponDeepLink)
            )
        ) {
            CouponRoute(action, snackbarMessage)(it)
        }

        composable(
            route = "affiliation/{gameId}",
            deepLinks = listOf(
                navDeepLink(AffiliationDeepLink)
            )
        ) { backStackEntry ->
            AffiliationRoute(action, snackbarMessage, navController)(backStackEntry)
        }

        // Needs all three path segments; a deep link matching PreRegistrationDeepLink also opens
        // this screen.
        composable(
            route = "pre_registration/{gameId}/{eventGameType}/{promotionId}",
            deepLinks = listOf(
                navDeepLink(PreRegistrationDeepLink)
            )
        ) { backStackEntry ->
            PreRegistrationDetailRoute(action, snackbarMessage, navController)(backStackEntry)
        }

        composable(
            route = "eventLog",
            deepLinks = listOf(
                navDeepLink(EventLogDeepLink.eventLogDeepLink)
            )
        ) { backStackEntry ->
            EventLogDestination(action)(backStackEntry)
        }

        // Tab routes come from BottomNavItem, so their strings must match the ones BottomBar
        // navigates to.
        composable(route = BottomNavItem.PRE_REGISTRATION.route) {
            PreRegistrationDestination(navController, snackbarHostState)(it)
        }

        /**
         * Statistics
         */
        composable(route = BottomNavItem.STATISTICS.route) {
            StatisticsDestination(navController, snackbarHostState)(it)
        }

        composable(route = BottomNavItem.SETTING.route) {
            SettingDestination(navController, snackbarHostState)(it)
        }

        composable(
            route = "imagePager",
            deepLinks = listOf(
                navDeepLink(ImagePagerDeepLink.imagePagerDeepLink)
            )
        ) { backStackEntry ->
            FullSizeImageRoute(action, snackbarMessage, navController)(backStackEntry)
        }
    }
}

/**
 * Logs a screen_view event with screenName as long as this call stays in the composition.
 */
@Composable
fun ScreenViewLogEvent(
    lifecycleOwner: LifecycleOwner,
    screenName: String
) {

    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            val isResume = (event == Lifecycle.Event.ON_RESUME)
            // Only ON_RESUME logs, so coming back to the foreground or returning from another
            // screen logs again.
            if (isResume) {
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                }
            }
        }
        // The observer is added when the effect starts; a different lifecycleOwner restarts the
        // effect and registers it again.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops later resumes from logging this screen after it
        // leaves the composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
