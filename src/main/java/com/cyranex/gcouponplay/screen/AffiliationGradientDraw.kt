package com.cyranex.gcouponplay.screen

import v0.c0_2
import v0.u_2
import x0.f_2

// com.cyranex.gcouponplay.screen.AffiliationGradientDraw
internal object AffiliationGradientDraw : (f_2) -> Unit {

    override operator fun invoke(canvas: f_2) {
        val gradient = listOf(
            u_2(u_2.b.h),
            u_2(u_2.b(q5.a_2.b, .5f))
        )
        // Vertical gradient from the first color to the second at 0.5; an infinite end offset
        // stretches it to the canvas height.
        x0.e.h(
            canvas, c0_2(
                gradient,
                null,
                u0.d_2.a(0f, 0f),
                u0.d_2.a(0f, Float.POSITIVE_INFINITY),
                0
            ), 0L, 0L, 0f, null, null, 0, 126, null
        )
    }
}
