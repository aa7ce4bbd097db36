/*
 * The empty-result item for a lazy list: the no_items string, centered across the full item width,
 * usable wherever LazyItemScope content is expected.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cyranex.gcouponplay.R

internal val GameSearchNoItems: @Composable LazyItemScope.() -> Unit = {
	Text(
		text = stringResource(R.string.no_items),
		modifier = Modifier.fillMaxWidth(1.0f),
		textAlign = TextAlign.Center
	)
}
