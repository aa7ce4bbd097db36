package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composer
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.screen.component.RowCard
import kotlin.jvm.internal.Lambda
import pk.c0_2

/**
 * Item showing the add favorite games card. Its title and description are read from string
 * resources on every run, and onAdd is passed to RowCard.
 */
internal class GroupGameAddLambda(private val onAdd: () -> Unit) : Lambda<Unit>(3),
    Function3<v.d_2, Composer, Int, Unit> {
    override fun invoke(itemScope: v.d_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        }
        else {
            RowCard(c0_2.B0(R.string.add_favorite_games, composer), c0_2.B0(R.string.add_favorite_games_description, composer), null, onAdd, `ComposableSingletons$HomeScreenKt`.`lambda-10`, composer, 24576, 4)
        }

    }

}
