package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.R

internal val HomeScreenLambda5: @Composable LazyItemScope.() -> Unit = {
    // The favorite_games text is resolved on each run, so it follows the current locale.
    GameCardSubTitle(stringResource(R.string.favorite_games))
}
