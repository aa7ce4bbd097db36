package com.cyranex.gcouponplay.screen

import androidx.compose.material3.TextKt
import androidx.compose.material3.e0_2
import androidx.compose.runtime.a_2

import ci.p_2

import kotlin.jvm.internal.Lambda

/**
 * This is a class rather than an object because each instance holds the snackbar data whose
 * message it shows.
 */
internal class GameSearchSnackbarMessageLambda(
	private val data: e0_2
) : Lambda<sh.e>(2), p_2<a_2, Int, sh.e> {
	override fun j0(
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		if (changed and 0xb == 2 && t()) {
			A()
		} else {
			TextKt.b(data.b().message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				null, composer, 0, 0, 131070)
		}
		sh.e.a
	}
}
