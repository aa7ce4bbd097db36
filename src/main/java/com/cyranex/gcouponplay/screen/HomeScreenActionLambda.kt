package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.a_2

import ci.q_2

import app.security.l6_2

import kotlin.jvm.internal.Lambda

internal object HomeScreenActionLambda : Lambda<sh.e>(3), q_2<String, a_2, Int, sh.e> {
	/**
	 * v is never read, so the same call runs for every string.
	 */
	override fun K(v: String, composer: a_2, changed: Int): sh.e {
		if (changed and 0x51 == 0x10 && composer.t()) {
			composer.A()
		} else {
			l6_2.f(androidx.compose.ui.b_2.a_2.F, composer, 6)
		}
		return sh.e.a
	}
}
