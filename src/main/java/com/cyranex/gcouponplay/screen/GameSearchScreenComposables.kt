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
	val favoriteTitleLambda: @Composable () -> Unit = GameSearchFavoriteTitleLambda
	@JvmField
	val backIconLambda: @Composable () -> Unit = GameSearchBackIconLambda
	@JvmField
	val searchTextLambda: @Composable () -> Unit = GameSearchSearchTextLambda
	@JvmField
	val searchIconLambda: @Composable () -> Unit = GameSearchSearchIconLambda
	@JvmField
	val noItemsLambda: @Composable LazyItemScope.() -> Unit = GameSearchNoItemsLambda
	@JvmField
	val placeholderIconLambda: @Composable () -> Unit = GameSearchPlaceholderIconLambda
	@JvmField
	val snackbarLambda: @Composable (SnackbarData) -> Unit = GameSearchSnackbarLambda
	@JvmField
	val descriptionIconLambda: @Composable () -> Unit = GameSearchDescriptionIconLambda
}
