package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composer
import com.cyranex.gcouponplay.R
import kotlin.jvm.internal.Lambda
import pk.c0_2

/**
 * Header item showing the my_games string. action is handed to gameCardTitle unchanged.
 */
internal class GroupGameTitleLambda(private val action: () -> Unit) :
    Lambda<Unit>(3), Function3<v.d_2, Composer, Int, Unit> {
    private val groupTitle: Int = R.string.my_games

    override fun invoke(itemScope: v.d_2, composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 16 and composer.t() is true.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        }
        else {
            gameCardTitle(c0_2.B0(groupTitle, composer), action, composer, 0, 0)
        }

    }

}
