package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.a_2

import ci.p_2

import kotlin.jvm.internal.Lambda

internal object GameMagazineEmptyLambda : Lambda<sh.e>(2), p_2<a_2, Int, sh.e> {
	override fun j0(
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		// Neither branch draws anything. The only difference between them is the A() call.
		if (changed and 0xb == 2 && t()) {
			A()
		}
		sh.e.a
	}
}
