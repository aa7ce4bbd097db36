package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.s_2
import androidx.compose.runtime.a_2

import c0.l_2

import ci.p_2

import kotlin.jvm.internal.Lambda

internal object GameSearchDescriptionIconLambda : Lambda<sh.e>(2), p_2<a_2, Int, sh.e> {
	override fun j0(
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		if (changed and 0xb == 2 && t()) {
			A()
		} else {
			// This has the same shape as the placeholder icon, but uses the label "Description"
			// and size s_2.c. Mask 8 defaults only the fourth slot.
			IconKt.b(
				l_2.a(),
				"Description",
				SizeKt.l(androidx.compose.ui.b_2.a_2.F, s_2.c),
				0L,
				composer,
				48,
				8
			)
		}
		sh.e.a
	}
}
