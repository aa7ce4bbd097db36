package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.j0_2
import androidx.compose.runtime.a_2

import c0.h_2

import ci.p_2

import kotlin.jvm.internal.Lambda

internal object GameSearchPlaceholderIconLambda : Lambda<sh.e>(2), p_2<a_2, Int, sh.e> {
	override fun j0(
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		if (changed and 0xb == 2 && t()) {
			A()
		} else {
			// This passes null where the other icons pass a label. Mask 8 defaults only the fourth
			// slot, so the size modifier is applied.
			IconKt.b(
				h_2.a(),
				null,
				SizeKt.l(androidx.compose.ui.b_2.a_2.F, j0_2.b),
				0L,
				composer,
				48,
				8
			)
		}
		sh.e.a
	}
}
