/*
 * W lays out a column, measured with Arrangement.f and q0.a_2.a_3.n, that holds "image request
 * failed.", the same text that RecommendGameFailureLoadImage shows. The node setup follows
 * HomeScreenLambda15's order. It reads the composition locals, then picks composer.N(factory) or
 * composer.F() by m(). Next it sets the measure policy, density and layout direction. Last, it
 * applies viewConfiguration through the skippable update before the text is added.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.material3.TextKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.p1_2
import androidx.compose.ui.unit.LayoutDirection
import ci.r_2
import app.security.l6_2
import kotlin.jvm.internal.Lambda

internal object HomeScreenLambda16 : Lambda<sh.e>(4),
    r_2<u.d_2, com.skydoves.landscapist.glide.b_2.a_2, androidx.compose.runtime.a_2, Int, sh.e> {
    override fun W(
        scope: u.d_2,
        failure: com.skydoves.landscapist.glide.b_2.a_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int
    ): sh.e {
        // The mask 641 keeps bits 1, 128 and 512. Changed 0 masks to 0, which is not 128, so the
        // column is built.
        if ((changed and 641) != 128 || !composer.t()) {
            // Column holding the failure message
            val verticalArrangement = Arrangement.f
            val horizontalAlignment = q0.a_2.a_3.n
            composer.e(-483455358)
            val modifier = androidx.compose.ui.b_2.a_2.F
            val measurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val density = composer.B(CompositionLocalsKt.e_3) as c2.c_2
            val layoutDirection = composer.B(CompositionLocalsKt.k) as LayoutDirection
            val viewConfiguration = composer.B(CompositionLocalsKt.p) as p1_2
            val factory = ComposeUiNode.Companion.b
            val materialized = LayoutKt.a(modifier)
            // A w() result that is not f0.c_2 calls l6_2.g0 and throws NullPointerException before
            // any node is made.
            if (composer.w() !is f0.c_2) {
                l6_2.g0()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.N(factory)
            } else {
                composer.F()
            }
            composer.v()
            // These three values are set in this order after composer.v(), each paired with its
            // own ComposeUiNode.Companion value.
            oa.d_2.i0(composer, measurePolicy, ComposeUiNode.Companion.e_3)
            oa.d_2.i0(composer, density, ComposeUiNode.Companion.d)
            oa.d_2.i0(composer, layoutDirection, ComposeUiNode.Companion.f)
            val skippableUpdate = android.support.v4.media.a_2.e(
                composer, viewConfiguration, ComposeUiNode.Companion.g, composer
            )
            materialized.K(skippableUpdate, composer, 0)
            composer.e(2058660585)
            // Only the text and the flags 6, 0 and 131070 carry information; every other argument
            // is null, 0, 0L or false.
            TextKt.b(
                "image request failed.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070
            )
            a7.b_2.h(composer)
        } else
            composer.A()
        return sh.e.a
    }
}
