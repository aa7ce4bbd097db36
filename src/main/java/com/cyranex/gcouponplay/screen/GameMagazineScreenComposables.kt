package com.cyranex.gcouponplay.screen

/**
 * Each field holds one shared lambda, created once when the object initializes.
 */
object GameMagazineScreenComposables {
	@JvmField
	val imageError = ImageError

	@JvmField
	val backIcon = BackIcon

	@JvmField
	val emptySlot = GameMagazineEmptySlot
}
