package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.a_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.p1_2
import androidx.compose.ui.unit.LayoutDirection

import ci.r_2

import app.security.l6_2

import kotlin.jvm.internal.Lambda

/**
 * Arity 4 matches the four parameters of W. The body reads neither imageScope nor imageState.
 */
internal object GameMagazineImageErrorLambda : Lambda<sh.e>(4),
	r_2<u.d_2, com.skydoves.landscapist.glide.b_2.a_2, a_2, Int, sh.e> {
	override fun W(
		imageScope: u.d_2,
		imageState: com.skydoves.landscapist.glide.b_2.a_2,
		composer: a_2,
		changed: Int
	): sh.e = composer.run {
		// Mask 0x281 keeps bits 0x1, 0x80 and 0x200. Only changed with 0x80 set and the other two
		// clear, with t() also true, takes the A() path.
		if (changed and 0x281 == 0x80 && t()) {
			A()
		} else {
			// Inlined column layout that holds the error text
			val verticalArrangement = Arrangement.f
			val horizontalAlignment = q0.a_2.a_3.n
			e(-483455358)
			val modifier = androidx.compose.ui.b_2.a_2.F
			val measurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer)
			e(-1323940314)
			val density = B(CompositionLocalsKt.e_3) as c2.c_2
			val layoutDirection = B(CompositionLocalsKt.k) as LayoutDirection
			val viewConfiguration = B(CompositionLocalsKt.p) as p1_2
			val nodeFactory = ComposeUiNode.Companion.b
			val content = LayoutKt.a(modifier)
			if (w() !is f0.c_2) {
				l6_2.g0()
			}
			s()
			if (m()) {
				N(nodeFactory)
			} else {
				F()
			}
			v()
			oa.d_2.i0(composer, measurePolicy, ComposeUiNode.Companion.e_3)
			oa.d_2.i0(composer, density, ComposeUiNode.Companion.d)
			oa.d_2.i0(composer, layoutDirection, ComposeUiNode.Companion.f)
			val updater = android.support.v4.media.a_2.e(composer, viewConfiguration, ComposeUiNode.Companion.g, composer)
			(content as ComposableLambdaImpl).K(updater, composer, 0)
			e(2058660585)
			// This is a fixed English literal, while the other texts load R.string resources. Mask
			// 131070 (0x1FFFE) clears only bit 0, so only the text is passed.
			TextKt.b("image request failed.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				null, composer, 6, 0, 131070)
			a7.b_2.h(composer)
		}
		sh.e.a
	}
}
