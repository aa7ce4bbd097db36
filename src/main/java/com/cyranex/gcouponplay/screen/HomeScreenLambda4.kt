/*
 * K draws a DividerKt.a whose modifier chain starts at androidx.compose.ui.b_2.a_2.F. The chain
 * passes through oa.d_2.e0 with 16f, then oa.d_2.F with a theme color, then oa.d_2.e0 with 24f.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.k_2
import ci.q_2
import kotlin.jvm.internal.Lambda
import v0.u_2

internal object HomeScreenLambda4 : Lambda<sh.e>(3),
    q_2<v.d_2, androidx.compose.runtime.a_2, Int, sh.e> {
    override fun K(
        scope: v.d_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int
    ): sh.e {
        if ((changed and 81) != 16 || !composer.t()) {
            // The color is k_2.a() of the value that composer.B reads from ColorSchemeKt.a, so it
            // follows the scheme the composition provides. The color sits between the 16f and 24f
            // steps.
            DividerKt.a(
                oa.d_2.e0(
                    oa.d_2.F(
                        oa.d_2.e0(androidx.compose.ui.b_2.a_2.F, 16f, 0f, 2),
                        (composer.B(ColorSchemeKt.a) as k_2).a()
                    ), 24f, 0f, 2
                ), 0f, u_2.d, composer, 384, 2
            )
        } else
            composer.A()
        return sh.e.a
    }
}
