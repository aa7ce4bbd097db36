package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.R

/**
 * Header item showing the my_games string. action, the edit icon's click, is handed to
 * GameCardTitle unchanged.
 */
@Composable
fun GameGroupHeader(action: () -> Unit) {
    GameCardTitle(stringResource(R.string.my_games), action)
}
