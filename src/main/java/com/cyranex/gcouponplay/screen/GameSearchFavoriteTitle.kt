/*
 * The title as a composable value: favorite_games_add_title in the theme's headlineSmall style,
 * with only the font size changed to 20sp.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.cyranex.gcouponplay.R

internal val GameSearchFavoriteTitle: @Composable () -> Unit = {
	Text(
		text = stringResource(R.string.favorite_games_add_title),
		style = MaterialTheme.typography.headlineSmall.copy(fontSize = 20.sp)
	)
}
