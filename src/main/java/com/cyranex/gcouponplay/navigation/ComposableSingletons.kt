package com.cyranex.gcouponplay.navigation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.MainActivity
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.screen.CheckUpdateAction
import com.cyranex.gcouponplay.screen.SettingScreen
import util.findActivity

/** SettingDestination's top bar and content slots. */
internal val appBar get() = ComposableSingletons.NavigationGraphLambdas.settingTopBar
internal val settingScreen get() = ComposableSingletons.NavigationGraphLambdas.settingContent

/**
 * Composable lambdas shared by the navigation graph: the setting screen's top bar and content,
 * and the notification badge and icons.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletons {

    object NavigationGraphLambdas {

        var settingTitle: @Composable () -> Unit = {
            Text(stringResource(id = R.string.menu_setting))
        }

        /**
         * The title is read from settingTitle when the bar composes, not captured when this
         * object initializes, so reassigning that var changes the title.
         */
        var settingTopBar: @Composable () -> Unit = {
            TopAppBar(
                title = settingTitle,
                modifier = Modifier.fillMaxWidth(1.0f),
            )
        }

        /**
         * The padding passed in insets the setting screen's content by that amount.
         */
        var settingContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
            SettingScreen(
                modifier = Modifier.padding(innerPadding),
                onCheckUpdate = CheckUpdateAction(LocalContext.current.findActivity() as? MainActivity),
            )
        }

        var eventLogBadge: @Composable BoxScope.() -> Unit = {
            Badge()
        }

        var notificationIcon: @Composable BoxScope.() -> Unit = {
            val tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
            Icon(
                painter = painterResource(id = R.drawable.ic_event_log),
                contentDescription = stringResource(id = R.string.notification),
                tint = tint,
            )
        }

        /**
         * Reads eventLogBadge and notificationIcon each time it composes, so reassigning
         * either var changes this box too. Both take a BoxScope receiver because BadgedBox's badge
         * and content slots require one.
         */
        var badgedNotificationIcon: @Composable () -> Unit = {
            BadgedBox(
                badge = eventLogBadge,
                content = notificationIcon,
            )
        }

        /**
         * Same icon and tint as notificationIcon but without a BoxScope receiver, so it fits
         * slots outside a BadgedBox.
         */
        var standaloneNotificationIcon: @Composable () -> Unit = {
            val tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
            Icon(
                painter = painterResource(id = R.drawable.ic_event_log),
                contentDescription = stringResource(id = R.string.notification),
                tint = tint,
            )
        }

        var notificationsFilledIcon: @Composable () -> Unit = {
            val tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
            Icon(
                imageVector = Icons.Filled.Notifications,
                contentDescription = stringResource(id = R.string.notification),
                tint = tint,
            )
        }

        // Top app bar action: an icon button that does nothing when clicked.
        var notificationAction: @Composable RowScope.() -> Unit = {
            IconButton(
                onClick = {},
                content = notificationsFilledIcon,
            )
        }
    }
}
