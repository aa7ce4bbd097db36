package com.cyranex.gcouponplay.screen

/**
 * Each field holds one shared lambda, created once when the object initializes.
 */
object GameMagazineScreenComposables {
	@JvmField
	val imageErrorLambda = ImageError

	@JvmField
	val backIconLambda = BackIcon

	@JvmField
	val emptyLambda = GameMagazineEmptyLambda
}
