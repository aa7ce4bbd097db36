package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.a_2

import ci.q_2

import com.cyranex.gcouponplay.R

import kotlin.jvm.internal.Lambda

import pk.c0_2

internal object GameSearchNoItemsLambda : Lambda<sh.e>(3), q_2<v.d_2, a_2, Int, sh.e> {
	override fun K(
		itemScope: v.d_2,
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		if (changed and 0x51 == 0x10 && t()) {
			A()
		} else {
			// Mask 130556 (0x1FDFC) clears bits 0, 1 and 9. These match the text, the 1.0f size
			// modifier and the z1.g_2(3) argument.
			TextKt.b(
				c0_2.B0(R.string.no_items, composer),
				SizeKt.g(androidx.compose.ui.b_2.a_2.F, 1.0f),
				0L, 0L, null, null, null, 0L, null,
				z1.g_2(3),
				0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556
			)
		}
		sh.e.a
	}
}
