package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.a_2

import ci.q_2

import com.cyranex.gcouponplay.R

import kotlin.jvm.internal.Lambda

internal object HomeScreenIconLambda : Lambda<sh.e>(3), q_2<String, a_2, Int, sh.e> {
	/**
	 * cal is never read, so the image is the same for every input. Mask 120 defaults the four
	 * slots after the modifier.
	 */
	override fun K(cal: String, composer: a_2, v: Int): sh.e {
		if (v and 0x51 == 0x10 && composer.t()) {
			composer.A()
		} else {
			ImageKt.a(
				m1.b_2.a(R.drawable.img_launcher_transparency, composer),
				"Icon",
				SizeKt.f(androidx.compose.ui.b_2.a_2.F),
				null, null, 0.0f, null, composer, 440, 120
			)
		}
		return sh.e.a
	}
}
