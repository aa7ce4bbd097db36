package com.cyranex.gcouponplay.screen

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

import com.cyranex.gcouponplay.R

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

import pk.c0_2

import u.x_2

object CouponScreenCancelLambda : Lambda<Unit>(3), Function3<x_2, Composer, Int, Unit> {
    override fun invoke(scope: x_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // This has the same shape as CouponScreenOkLambda; only the string resource differs.
            TextKt.b(
                c0_2.B0(R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 0, 0, 131070,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
