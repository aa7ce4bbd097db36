/*
 * The search label as a composable value: the search string resource shown as plain text.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cyranex.gcouponplay.R

internal val GameSearchSearchLabel: @Composable () -> Unit = {
	Text(stringResource(R.string.search))
}
