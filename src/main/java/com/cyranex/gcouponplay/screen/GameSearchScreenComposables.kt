package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Each field is created once, when the object initializes, and holds the shared lambda of one slot
 * of GameSearchScreen. The snackbar message lambda is built per call instead, because it captures
 * data.
 */
object GameSearchScreenComposables {
	@JvmField
	val favoriteTitle: @Composable () -> Unit = GameSearchFavoriteTitle
	@JvmField
	val backIcon: @Composable () -> Unit = GameSearchBackIcon
	@JvmField
	val searchLabel: @Composable () -> Unit = GameSearchSearchLabel
	@JvmField
	val searchIcon: @Composable () -> Unit = GameSearchSearchIcon
	@JvmField
	val noItems: @Composable LazyItemScope.() -> Unit = GameSearchNoItems
	@JvmField
	val switchThumbIcon: @Composable () -> Unit = GameSearchSwitchThumbIcon
	@JvmField
	val snackbar: @Composable (SnackbarData) -> Unit = GameSearchSnackbar
	@JvmField
	val selectedChipIcon: @Composable () -> Unit = GameSearchSelectedChipIcon
}
