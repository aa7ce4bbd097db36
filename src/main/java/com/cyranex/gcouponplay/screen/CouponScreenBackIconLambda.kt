package com.cyranex.gcouponplay.screen

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object CouponScreenBackIconLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Compose only when something changed or skipping is not allowed.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            // This is the same back icon as in AddedGameScreenComposables, with the same
            // unlocalized Korean description.
            IconKt.b(c0.d_2.a(), "뒤로가기", null, 0L, composer, 48, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
