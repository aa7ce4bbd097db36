package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyranex.gcouponplay.screen.component.NewGameCard
import com.cyranex.gcouponplay.viewmodel.HomeViewModel
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer

/**
 * Full-width NewGameCard on the scheme background colour. onClick is passed straight to the
 * card, which reports a String through it.
 */
@Composable
fun NewServiceCard(onClick: (String) -> Unit, viewModel: HomeViewModel = viewModel()) {
    // Width and background are applied before the padding, so the background also covers
    // the padded area.
    NewGameCard(
        onClick,
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = 24.dp, bottom = 32.dp),
        viewModel
    )
}
