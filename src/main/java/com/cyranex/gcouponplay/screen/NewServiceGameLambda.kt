package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.cyranex.gcouponplay.screen.component.NewGameCard
import kotlin.jvm.internal.Lambda
import oa.d_2

/**
 * Full-width NewGameCard on the scheme background colour. onGameCard is passed straight to the
 * card, which reports a String through it.
 */
internal class NewServiceGameLambda(private val onGameCard: (String) -> Unit) : Lambda<Unit>(3),
    Function3<v.d_2, Composer, Int, Unit> {
    override fun invoke(itemScope: v.d_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        }
        else {
            // Width and background are applied before the padding, so the background also covers
            // the padded area.
            NewGameCard(onGameCard, d_2.g0(d_2.F(SizeKt.g(Modifier, 1f), (composer.B(ColorSchemeKt.a) as ColorScheme).a()), 0f, 24f, 0f, 32f, 5), null, composer, 0, 4)
        }

    }

}
