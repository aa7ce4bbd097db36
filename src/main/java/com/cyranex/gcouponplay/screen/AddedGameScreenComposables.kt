package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.j0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import c0.h_2
import c0.v_2

import com.cyranex.gcouponplay.R

import pk.c0_2

/**
 * Each lambda is stored once in this object, so every composition reuses the same instance instead
 * of allocating a new one.
 */
object AddedGameScreenComposables {
    val deleteTitleLambda =
        m0.b_2.b(171482019, false, { composer: Composer, changed: Int ->
            // Nothing changed since the last composition: skip the group.
            if ((changed and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.b(
                    c0_2.B0(R.string.favorite_games_delete_title, composer), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null,
                    o1.p_2.a(
                        composer.consume(TypographyKt.a).f, 0L, qh.c_2.K(20), null, null, 0L, null, null, 0L, null,
                        4194301,
                    ),
                    composer, 0, 0, 65534,
                )
            }
        }) as ComposableLambdaImpl
    val backIconLambda =
        m0.b_2.b(499677250, false, { composer: Composer, changed: Int ->
            if ((changed and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The Korean content description is a literal, not a string resource, so it does
                // not follow the device language.
                IconKt.b(c0.d_2.a(), "뒤로가기", null, 0L, composer, 48, 12)
            }
        }) as ComposableLambdaImpl
    val searchTextLambda =
        m0.b_2.b(1328397669, false, { composer: Composer, changed: Int ->
            if ((changed and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.b(
                    c0_2.B0(R.string.search, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 131070,
                )
            }
        }) as ComposableLambdaImpl
    val searchIconLambda =
        m0.b_2.b(360436740, false, { composer: Composer, changed: Int ->
            if ((changed and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This literal description is not localized either, unlike the copy and delete
                // icons that read string resources.
                IconKt.b(v_2.a(), "검색", null, 0L, composer, 48, 12)
            }
        }) as ComposableLambdaImpl
    val noItemsLambda =
        m0.b_2.b(1182763225, false, { _: v.d_2, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Fill the full width (1.0f) so the text alignment spans the whole row even when
                // the text is short.
                TextKt.b(
                    c0_2.B0(R.string.no_items, composer), SizeKt.g(Modifier, 1.0f), 0L, 0L, null, null, null, 0L,
                    null, z1.g_2(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556,
                )
            }
        }) as ComposableLambdaImpl

    val sizedIconLambda =
        m0.b_2.b(986270273, false, { composer: Composer, changed: Int ->
            if ((changed and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // A null content description makes accessibility services treat this icon as
                // decorative.
                IconKt.b(h_2.a(), null, SizeKt.l(Modifier, j0_2.b), 0L, composer, 48, 8)
            }
        }) as ComposableLambdaImpl
}
