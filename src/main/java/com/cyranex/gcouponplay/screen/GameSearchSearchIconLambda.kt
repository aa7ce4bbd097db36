package com.cyranex.gcouponplay.screen

import androidx.compose.material3.IconKt
import androidx.compose.runtime.a_2

import c0.v_2

import ci.p_2

import kotlin.jvm.internal.Lambda

internal object GameSearchSearchIconLambda : Lambda<sh.e>(2), p_2<a_2, Int, sh.e> {
	override fun j0(
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		if (changed and 0xb == 2 && t()) {
			A()
		} else {
			// The label string is the second argument. Mask 12 sets the third and fourth slots to
			// their defaults.
			IconKt.b(v_2.a(), "검색", null, 0L, composer, 48, 12)
		}
		sh.e.a
	}
}
