/*
 * W draws a bitmap only when jf.c_2.a can turn the image state's data into one, and emits nothing
 * otherwise. It first folds imageState into the changed flags. It then reads density, layout
 * direction and view configuration from composition locals and sets them on a layout node before
 * drawing the image. It opens the same group keys, in the same order, that HomeScreenLambda16 uses
 * for its column.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.p1_2
import androidx.compose.ui.unit.LayoutDirection
import ci.r_2
import app.security.l6_2
import kotlin.jvm.internal.Lambda

internal object HomeScreenLambda15 : Lambda<sh.e>(4),
    r_2<u.d_2, com.skydoves.landscapist.glide.b_2.d_2, androidx.compose.runtime.a_2, Int, sh.e> {
    override fun W(
        scope: u.d_2,
        imageState: com.skydoves.landscapist.glide.b_2.d_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int
    ): sh.e {
        // 32 or 16 is added, depending on composer.O(imageState), only when the 112 bits of
        // changed are all zero. For example, changed 0 with O true gives 32.
        val dirty = if ((changed and 112) == 0) changed or (if (composer.O(imageState)) 32 else 16) else changed
        // 32 masked with 721 is 32, which is not 144, so the body runs. composer.A() is reached
        // only when the masked value is exactly 144 and composer.t() is true.
        if ((dirty and 721) != 144 || !composer.t()) {
            val imageData = imageState.a
            // A null imageState.a gives a null bitmap, and then no node or image is emitted at
            // all.
            val bitmap = if (imageData != null) jf.c_2.a(imageData, imageState.c) else null
            if (bitmap != null) {
                // Box that centers the loaded image
                composer.e(733328855)
                val modifier = androidx.compose.ui.b_2.a_2.F
                val measurePolicy = BoxKt.d(q0.a_2.a_3.b, false, composer)
                composer.e(-1323940314)
                val density = composer.B(CompositionLocalsKt.e_3) as c2.c_2
                val layoutDirection = composer.B(CompositionLocalsKt.k) as LayoutDirection
                val viewConfiguration = composer.B(CompositionLocalsKt.p) as p1_2
                val factory = ComposeUiNode.Companion.b
                val materialized = LayoutKt.a(modifier)
                // Any w() result other than f0.c_2 calls l6_2.g0 and then throws
                // NullPointerException, so nothing below it runs.
                if (composer.w() !is f0.c_2) {
                    l6_2.g0()
                    throw NullPointerException()
                }
                composer.s()
                // When m() is true the node comes from the factory through composer.N; otherwise
                // composer.F() is called.
                if (composer.m()) {
                    composer.N(factory)
                } else {
                    composer.F()
                }
                composer.v()
                oa.d_2.i0(composer, measurePolicy, ComposeUiNode.Companion.e_3)
                oa.d_2.i0(composer, density, ComposeUiNode.Companion.d)
                oa.d_2.i0(composer, layoutDirection, ComposeUiNode.Companion.f)
                val skippableUpdate = android.support.v4.media.a_2.e(
                    composer, viewConfiguration, ComposeUiNode.Companion.g, composer
                )
                materialized.K(skippableUpdate, composer, 0)
                composer.e(2058660585)
                ImageKt.b(
                    bitmap,
                    "Recommend Game Image",
                    u.c_2(q0.a_2.a_3.e, InspectableValueKt.a),
                    null,
                    composer,
                    56,
                    248
                )
                a7.b_2.h(composer)
            }
        } else
            composer.A()
        return sh.e.a
    }
}
