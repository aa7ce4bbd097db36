package com.cyranex.gcouponplay.screen

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

import com.cyranex.gcouponplay.R

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

import pk.c0_2

import u.x_2

object CouponScreenMoveInputLabelLambda : Lambda<Unit>(3), Function3<x_2, Composer, Int, Unit> {
    override fun invoke(scope: x_2, composer: Composer, changed: Int) {
        // A leading scope parameter shifts the flag layout, so the skip test uses 0x51 and 16
        // instead of 0xB and 2.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            TextKt.b(
                c0_2.B0(R.string.move_input_label, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
