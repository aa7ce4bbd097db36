package com.cyranex.gcouponplay.screen

import androidx.compose.material3.TextKt
import androidx.compose.runtime.a_2

import ci.p_2

import com.cyranex.gcouponplay.R

import kotlin.jvm.internal.Lambda

import pk.c0_2

internal object GameSearchSearchTextLambda : Lambda<sh.e>(2), p_2<a_2, Int, sh.e> {
	override fun j0(
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		if (changed and 0xb == 2 && t()) {
			A()
		} else {
			// Mask 131070 (0x1FFFE) clears only bit 0. So only the resource string is passed, and
			// every other argument takes its default.
			TextKt.b(c0_2.B0(R.string.search, composer), null, 0L, 0L, null, null, null, 0L, null,
				null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
		}
		sh.e.a
	}
}
