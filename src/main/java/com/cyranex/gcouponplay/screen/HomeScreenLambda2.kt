/*
 * K hands l6_2.f the same value as HomeScreenLambda14: oa.d_2.g0 applied to
 * androidx.compose.ui.b_2.a_2.F with 16f and 7.
 */
package com.cyranex.gcouponplay.screen

import ci.q_2
import app.security.l6_2
import kotlin.jvm.internal.Lambda

internal object HomeScreenLambda2 : Lambda<sh.e>(3),
        q_2<v.d_2, androidx.compose.runtime.a_2, Int, sh.e> {
    override fun K(
        scope: v.d_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int
    ): sh.e {
        // The call is made unless changed masked with 81 equals 16 and composer.t() is true.
        if ((changed and 81) != 16 || !composer.t()) {
            l6_2.f(oa.d_2.g0(androidx.compose.ui.b_2.a_2.F, 0.0f, 0.0f, 0.0f, 16f, 7), composer, 6)
        } else
            composer.A()
        return sh.e.a
    }
}
