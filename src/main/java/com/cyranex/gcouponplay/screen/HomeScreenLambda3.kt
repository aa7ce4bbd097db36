package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.R

internal val HomeScreenLambda3: @Composable LazyItemScope.() -> Unit = {
    // The installed_games text is resolved on each run, so it follows the current locale.
    GameCardSubTitle(stringResource(R.string.installed_games))
}
