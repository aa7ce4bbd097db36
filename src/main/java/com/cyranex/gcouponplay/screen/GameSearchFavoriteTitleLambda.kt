package com.cyranex.gcouponplay.screen

import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.q0_2
import androidx.compose.runtime.a_2

import ci.p_2

import com.cyranex.gcouponplay.R

import kotlin.jvm.internal.Lambda

import pk.c0_2

internal object GameSearchFavoriteTitleLambda : Lambda<sh.e>(2), p_2<a_2, Int, sh.e> {
	override fun j0(
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		if (changed and 0xb == 2 && t()) {
			A()
		} else {
			// Mask 65534 (0xFFFE) passes only the first and seventeenth arguments. Inside, 4194301
			// (0x3FFFFD) clears only bit 0x2, so K(20) is the only value that overrides the
			// typography entry.
			TextKt.b(
				c0_2.B0(R.string.favorite_games_add_title, composer), null, 0L, 0L, null, null,
				null, 0L, null, null, 0L, 0, false, 0, 0, null,
				o1.p_2.a(
					(B(TypographyKt.a) as q0_2).f, 0L, qh.c_2.K(20), null, null, 0L, null, null, 0L, null,
					4194301
				),
				composer, 0, 0, 65534
			)
		}
		sh.e.a
	}
}
