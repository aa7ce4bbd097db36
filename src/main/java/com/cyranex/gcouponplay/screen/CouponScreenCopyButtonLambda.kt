/*
 * Calls CopyButtonContent, unless changed and 0xB equals 2 while the composer is skipping; in that
 * case it jumps to the group end instead.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composer

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object CouponScreenCopyButtonLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            CopyButtonContent(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
