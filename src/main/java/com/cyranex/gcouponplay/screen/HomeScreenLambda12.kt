package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import ci.q_2
import com.cyranex.gcouponplay.R
import kotlin.jvm.internal.Lambda
import u.h_2

internal object HomeScreenLambda12 : Lambda<sh.e>(3),
    q_2<h_2, androidx.compose.runtime.a_2, Int, sh.e> {
    override fun K(
        scope: h_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int
    ): sh.e {
        // (changed and 81) must equal exactly 16, and composer.t() must be true, to take the else
        // branch. For example, changed = 0 masks to 0, so the image is drawn.
        if ((changed and 81) != 16 || !composer.t()) {
            // The Korean label travels with ic_notice. Keep both in step if the icon changes.
            ImageKt.a(
                m1.b_2.a(R.drawable.ic_notice, composer),
                "공지사항",
                SizeKt.l(androidx.compose.ui.b_2.a_2.F, 30f),
                null, null, 0.0f, null, composer, 440, 120
            )
        } else
            composer.A()
        return sh.e.a
    }
}
