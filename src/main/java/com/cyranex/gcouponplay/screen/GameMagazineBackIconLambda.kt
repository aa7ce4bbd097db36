package com.cyranex.gcouponplay.screen

import androidx.compose.material3.IconKt
import androidx.compose.runtime.a_2

import ci.p_2

import kotlin.jvm.internal.Lambda

internal object GameMagazineBackIconLambda : Lambda<sh.e>(2), p_2<a_2, Int, sh.e> {
	override fun j0(
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		if (changed and 0xb == 2 && t()) {
			A()
		} else {
			// GameSearchBackIconLambda makes the same call. Mask 12 leaves the third and fourth
			// arguments at their defaults.
			IconKt.b(c0.d_2.a(), "뒤로가기", null, 0L, composer, 48, 12)
		}
		sh.e.a
	}
}
