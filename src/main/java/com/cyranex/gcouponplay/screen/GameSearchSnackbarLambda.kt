package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarKt
import androidx.compose.material3.e0_2
import androidx.compose.runtime.a_2

import ci.p_2
import ci.q_2

import kotlin.jvm.internal.Lambda

internal object GameSearchSnackbarLambda : Lambda<sh.e>(3), q_2<e0_2, a_2, Int, sh.e> {
	override fun K(
		data: e0_2,
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		// When bits 0xe of changed are all clear, 4 or 2 is added depending on O(data). For
		// example, changed 0 with O(data) true gives dirty 4.
		val dirty = if (changed and 0xe == 0) changed or (if (O(data)) 4 else 2) else changed
		if (dirty and 0x5b == 0x12 && t()) {
			A()
		} else {
			val horizontalPadding = 16f
			// Mask 510 (0x1FE) passes only the modifier at index 0 and the message lambda at index
			// 9.
			@Suppress("UNCHECKED_CAST")
			SnackbarKt.a(
				oa.d_2.g0(androidx.compose.ui.b_2.a_2.F, horizontalPadding, 0.0f, horizontalPadding, 64f, 2),
				null, null, false, null, 0L, 0L, 0L, 0L,
				m0.b_2.a(composer, -575325942, GameSearchSnackbarMessageLambda(data)) as p_2<a_2, Int, sh.e>,
				composer,
				805306374,
				510
			)
		}
		sh.e.a
	}
}
