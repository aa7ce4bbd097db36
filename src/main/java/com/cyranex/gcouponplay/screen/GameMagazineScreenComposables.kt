package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Each field wraps a singleton lambda once, when the object initializes. Each one gets its own
 * integer key.
 */
object GameMagazineScreenComposables {
	@JvmField
	val imageErrorLambda: ComposableLambdaImpl = m0.b_2.b(
		-963668748,
		false,
		GameMagazineImageErrorLambda
	) as ComposableLambdaImpl

	@JvmField
	val backIconLambda: ComposableLambdaImpl = m0.b_2.b(
		-251599430,
		false,
		GameMagazineBackIconLambda
	) as ComposableLambdaImpl

	@JvmField
	val emptyLambda: ComposableLambdaImpl = m0.b_2.b(
		1218675916,
		false,
		GameMagazineEmptyLambda
	) as ComposableLambdaImpl
}
