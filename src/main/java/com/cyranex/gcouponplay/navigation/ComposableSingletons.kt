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
internal val appBar get() = ComposableSingletons.NavigationGraphLambdas.appBarLambda
internal val settingScreen get() = ComposableSingletons.NavigationGraphLambdas.settingScreenLambda

/**
 * Composable lambdas shared by the navigation graph: the setting screen's top bar and content,
 * and the notification badge and icons.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletons {

    object NavigationGraphLambdas {

        var menuSettingLambda: @Composable () -> Unit = {
            Text(stringResource(id = R.string.menu_setting))
        }

        /**
         * The title is read from menuSettingLambda when the bar composes, not captured when this
         * object initializes, so reassigning that var changes the title.
         */
        var appBarLambda: @Composable () -> Unit = {
            TopAppBar(
                title = menuSettingLambda,
                modifier = Modifier.fillMaxWidth(1.0f),
            )
        }

        /**
         * The padding passed in insets the setting screen's content by that amount.
         */
        var settingScreenLambda: @Composable (PaddingValues) -> Unit = { innerPadding ->
            SettingScreen(
                modifier = Modifier.padding(innerPadding),
                onCheckUpdate = CheckUpdateAction(LocalContext.current.findActivity() as? MainActivity),
            )
        }

        var badgeLambda: @Composable BoxScope.() -> Unit = {
            Badge()
        }

        var notificationIconLambda: @Composable BoxScope.() -> Unit = {
            val tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
            Icon(
                painter = painterResource(id = R.drawable.ic_event_log),
                contentDescription = stringResource(id = R.string.notification),
                tint = tint,
            )
        }

        /**
         * Reads badgeLambda and notificationIconLambda each time it composes, so reassigning
         * either var changes this box too. Both take a BoxScope receiver because BadgedBox's badge
         * and content slots require one.
         */
        var badgedBoxLambda: @Composable () -> Unit = {
            BadgedBox(
                badge = badgeLambda,
                content = notificationIconLambda,
            )
        }

        /**
         * Same icon and tint as notificationIconLambda but without a BoxScope receiver, so it fits
         * slots outside a BadgedBox.
         */
        var notificationIconTintLambda: @Composable () -> Unit = {
            val tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
            Icon(
                painter = painterResource(id = R.drawable.ic_event_log),
                contentDescription = stringResource(id = R.string.notification),
                tint = tint,
            )
        }

        var notificationsFilledIconLambda: @Composable () -> Unit = {
            val tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
            Icon(
                imageVector = Icons.Filled.Notifications,
                contentDescription = stringResource(id = R.string.notification),
                tint = tint,
            )
        }

        // Top app bar action: an icon button that does nothing when clicked.
        var navigationIconLambda: @Composable RowScope.() -> Unit = {
            IconButton(
                onClick = {},
                content = notificationsFilledIconLambda,
            )
        }
    }
}
