/*
 * Shows a tappable row card inviting users to add favourite games, with title and description from
 * string resources.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.screen.component.RowCard
import androidx.compose.runtime.Composer

@Composable
fun AddGameCard(onAdd: () -> Unit) {
    // onAdd is the card's whole click action, and the empty icon lambda leaves the icon slot
    // blank.
    RowCard(
        stringResource(R.string.add_favorite_games),
        stringResource(R.string.add_favorite_games_description),
        onClick = onAdd,
        icon = {}
    )
}
