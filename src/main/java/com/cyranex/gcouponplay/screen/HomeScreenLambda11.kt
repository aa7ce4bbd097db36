package com.cyranex.gcouponplay.screen

import androidx.compose.material3.TextKt
import ci.p_2
import com.cyranex.gcouponplay.R
import kotlin.jvm.internal.Lambda
import o1.h_2
import pk.c0_2
import z.f_2
import z.g_2

internal object HomeScreenLambda11 : Lambda<sh.e>(2),
        p_2<androidx.compose.runtime.a_2, Int, sh.e> {
    override fun j0(composer: androidx.compose.runtime.a_2, changed: Int): sh.e {
        // The body is skipped only when (changed and 11) is exactly 2 and composer.t() is true.
        // For example, changed = 0 gives 0, which is not 2, so the body runs.
        if ((changed and 11) != 2 || !composer.t()) {
            // Inline content placed in front of the title: the launcher icon and a small gap
            val inlineContent = kotlin.collections.a_2.Z(
                Pair(
                    "launcherIcon",
                    f_2(
                        h_2(qh.c_2.K(30), qh.c_2.K(30)),
                        `ComposableSingletons$HomeScreenKt`.launcherIconContent
                    )
                ),
                Pair(
                    "spacer",
                    f_2(
                        h_2(qh.c_2.K(4), qh.c_2.K(4)),
                        `ComposableSingletons$HomeScreenKt`.spacerContent
                    )
                )
            )
            composer.e(-1144687372)
            val builder = androidx.compose.ui.text.a_2.a_3()
            // These ids must match the inlineContent keys exactly. The order gives icon, then gap,
            // then the title text, so the title always follows the 30-by-4 prefix.
            g_2.a(builder, "launcherIcon")
            g_2.a(builder, "spacer")
            builder.e(c0_2.B0(R.string.home_title, composer))
            val title = builder.i()
            composer.K()
            // The inlineContent map goes in with the annotated title. Ids in the title that are
            // missing from the map have no entry to draw from.
            TextKt.c(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                inlineContent, null, null, composer, 0, 0, 229374
            )
        } else {
            composer.A()
        }
        return sh.e.a
    }
}
