package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Each field is created once, when the object initializes, and wraps a singleton lambda under its
 * own integer key. The snackbar message lambda is built per call instead, because it captures
 * data.
 */
object GameSearchScreenComposables {
	@JvmField
	val favoriteTitleLambda: ComposableLambdaImpl = m0.b_2.b(1090290555, false, GameSearchFavoriteTitleLambda) as ComposableLambdaImpl
	@JvmField
	val backIconLambda: ComposableLambdaImpl = m0.b_2.b(-1286115716, false, GameSearchBackIconLambda) as ComposableLambdaImpl
	@JvmField
	val searchTextLambda: ComposableLambdaImpl = m0.b_2.b(-348130695, false, GameSearchSearchTextLambda) as ComposableLambdaImpl
	@JvmField
	val searchIconLambda: ComposableLambdaImpl = m0.b_2.b(-461741190, false, GameSearchSearchIconLambda) as ComposableLambdaImpl
	@JvmField
	val noItemsLambda: ComposableLambdaImpl = m0.b_2.b(-1026882939, false, GameSearchNoItemsLambda) as ComposableLambdaImpl
	@JvmField
	val placeholderIconLambda: ComposableLambdaImpl = m0.b_2.b(-1172628203, false, GameSearchPlaceholderIconLambda
	) as ComposableLambdaImpl
	@JvmField
	val snackbarLambda: ComposableLambdaImpl = m0.b_2.b(-1404545019, false, GameSearchSnackbarLambda) as ComposableLambdaImpl
	@JvmField
	val descriptionIconLambda: ComposableLambdaImpl = m0.b_2.b(-1635314835, false, GameSearchDescriptionIconLambda
	) as ComposableLambdaImpl
}
