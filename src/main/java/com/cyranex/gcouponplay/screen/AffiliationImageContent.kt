package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.q0_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.a_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.p1_2
import androidx.compose.ui.text.font.h_2
import androidx.compose.ui.unit.LayoutDirection
import com.cyranex.gcouponplay.domain.Affiliation
import app.security.l6_2
import v0.b0_2
import v0.u_2

// com.cyranex.gcouponplay.screen.AffiliationImageContent
internal class AffiliationImageContent(val affiliation: Affiliation) :
    (u.d_2, com.skydoves.landscapist.glide.b_2.d_2, a_2, Int) -> Unit {

    override operator fun invoke(
        imageScope: u.d_2,
        imageState: com.skydoves.landscapist.glide.b_2.d_2,
        composer: a_2,
        changed: Int
    ) {
        var changed = changed
        // Bits 0x70 track imageState; when unset, 32 marks it changed and 16 unchanged.
        if (changed and 0x70 == 0) {
            changed =
                changed or (if (composer.O(imageState)) 32 else 16)
        }
        val painter: b0_2?
        if (changed and 0x2d1 == 144 && composer.t()) {
            composer.A()
        } else {
            ComposerKt.a
            val drawable = imageState.a
            // No drawable means no painter, so nothing below is composed until the image loads.
            painter = drawable?.let { jf.c_2.a(it, imageState.c) }
            painter?.run {
                // Group keys are fixed constants; adding or removing groups here changes how state
                // matches on recomposition.
                composer.e(733328855)
                val modifier = androidx.compose.ui.b_2.a_2.F
                val contentAlignment = q0.a_2.a_3.b
                val measurePolicy = BoxKt.d(contentAlignment, false, composer)
                composer.e(-1323940314)
                val density = composer.B(CompositionLocalsKt.e_3) as c2.c_2
                val layoutDirection = composer.B(CompositionLocalsKt.k) as LayoutDirection
                val viewConfiguration = composer.B(CompositionLocalsKt.p) as p1_2
                val nodeFactory = ComposeUiNode.Companion.b
                val layoutModifier = LayoutKt.a(modifier)
                // The layout node can only be emitted into the expected applier type; any other
                // type throws.
                if (composer.w() !is f0.c_2<*>) {
                    l6_2.g0()
                    throw NullPointerException()
                } else {
                    composer.s()
                    if (composer.m()) {
                        composer.N(nodeFactory)
                    } else {
                        composer.F()
                    }
                    composer.v()
                    // Measure policy, density, layout direction and view configuration are set on
                    // the node before its content composes.
                    oa.d_2.i0(composer, measurePolicy, ComposeUiNode.Companion.e_3)
                    oa.d_2.i0(composer, density, ComposeUiNode.Companion.d)
                    oa.d_2.i0(composer, layoutDirection, ComposeUiNode.Companion.f)
                    val updater = android.support.v4.media.a_2.e(
                        composer, viewConfiguration, ComposeUiNode.Companion.g, composer
                    )
                    layoutModifier(updater, composer, 0)
                    composer.e(2058660585)
                    val alignmentModifier =
                        u.c_2(q0.a_2.a_3.e, InspectableValueKt.a)
                    val partialAlign = modifier.H(alignmentModifier)
                    // The image is composed first so the gradient and title draw over it.
                    ImageKt.b(
                        this, "Affiliation", partialAlign, null, composer, 56, 248
                    )
                    // The gradient fills the width and is 110 high, overlaying the image.
                    val imageModifier = SizeKt.i(
                        SizeKt.h(oa.d_2.o0(modifier, 2.0f)),
                        110f
                    )
                    val partialAlignCanvas =
                        imageModifier.H(u.c_2(q0.a_2.a_3.h, InspectableValueKt.a))
                    CanvasKt.a(
                        partialAlignCanvas,
                        AffiliationGradientDraw,
                        composer,
                        48
                    )
                    val title = this@AffiliationImageContent.affiliation.title
                    val textPartialModifier =
                        oa.d_2.o0(modifier, 3.0f).H(
                            u.c_2(q0.a_2.a_3.g, InspectableValueKt.a)
                        )
                    // Insets are 16, 0, 16, 16; flag 2 leaves the second one at its default.
                    val fillModifier = oa.d_2.g0(
                        textPartialModifier,
                        16.0f,
                        0.0f,
                        16.0f,
                        16.0f,
                        2
                    )
                    // The title is composed last, so it sits above the gradient.
                    TextKt.b(
                        title, fillModifier, u_2.b.e_3, 0L, null, h_2.O, null,
                        0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.B(TypographyKt.a) as q0_2).g, composer, 196992, 0,
                        65496
                    )
                    a7.b_2.h(composer)
                }
            }
        }
    }
}
