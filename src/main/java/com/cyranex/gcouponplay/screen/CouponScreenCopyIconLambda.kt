package com.cyranex.gcouponplay.screen

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer

import c0.j_2

import com.cyranex.gcouponplay.R

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import pk.c0_2

object CouponScreenCopyIconLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            // The description is read from string resources at runtime, so this passes 0 rather
            // than the 48 used for literal descriptions.
            IconKt.b(j_2.a(), c0_2.B0(R.string.copy, composer), null, 0L, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
