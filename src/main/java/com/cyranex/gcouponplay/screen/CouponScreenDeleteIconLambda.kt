package com.cyranex.gcouponplay.screen

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer

import c0.k_2

import com.cyranex.gcouponplay.R

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import pk.c0_2

import v0.o0_2
import v0.u_2

object CouponScreenDeleteIconLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            // k_2.a is shared across calls: the first call that finds it null builds and stores
            // the vector, and later calls reuse it.
            var deleteIcon = k_2.a
            // Build the "Filled.Delete" vector once and cache it.
            if (deleteIcon == null) {
                val builder = z0.c_2.a_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = o0_2(u_2.c)
                val path = z0.d_2()
                path.i(6.0f, 19.0f)
                path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.f(8.0f)
                path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.l(7.0f)
                path.e(6.0f)
                path.m(12.0f)
                path.b()
                path.i(19.0f, 4.0f)
                path.f(-3.5f)
                path.h(-1.0f, -1.0f)
                path.f(-5.0f)
                path.h(-1.0f, 1.0f)
                path.e(5.0f)
                path.m(2.0f)
                path.f(14.0f)
                path.l(4.0f)
                path.b()
                z0.c_2.a_2.c(builder, path.a, fill)
                deleteIcon = builder.e()
                k_2.a = deleteIcon
            }
            // This passes 0 flags because both the icon and the localized description come from
            // runtime values rather than literals.
            IconKt.b(deleteIcon, c0_2.B0(R.string.delete, composer), null, 0L, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
