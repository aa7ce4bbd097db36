package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable

// Draws nothing: for slots that must be given but stay empty, such as a tab row's divider.
internal val GameMagazineEmptySlot: @Composable () -> Unit = {}
