package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.cyranex.gcouponplay.R

import app.security.l6_2

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

import pk.c0_2

import u.x_2

object CouponScreenAdIconLambda : Lambda<Unit>(3), Function3<x_2, Composer, Int, Unit> {
    override fun invoke(scope: x_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // The image is fixed at 40, then l6_2.f is called, then the OK label; this call order
            // is the on-screen order.
            ImageKt.a(
                m1.b_2.a(R.drawable.ic_play3, composer),
                "광고재생아이콘",
                SizeKt.l(Modifier, 40f),
                null,
                i1.c_2.a_2.b,
                0.0f,
                null,
                composer,
                25016,
                104,
            )
            l6_2.f(oa.d_2.g0(Modifier, 0.0f, 0.0f, 4f, 0.0f, 11), composer, 6)
            TextKt.b(
                c0_2.B0(R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
