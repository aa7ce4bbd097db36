package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.R
import androidx.compose.runtime.Composer

/**
 * Header item showing the my_games string. action is handed to GameCardTitle unchanged.
 */
@Composable
fun GameGroupHeader(action: () -> Unit) {
    GameCardTitle(stringResource(R.string.my_games), action)
}
