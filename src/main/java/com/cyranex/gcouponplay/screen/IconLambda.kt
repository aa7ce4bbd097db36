package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.s_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import c0.l_2

import kotlin.jvm.internal.Lambda

internal object IconLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer may skip this group
    if ((changed and 0xb) != 2 || !composer.skipping) {
      // This string becomes the icon's accessibility description and is announced as written.
      // Every argument is constant, so one shared instance suffices.
      IconKt.b(l_2.a(), "Localized Description", SizeKt.l(Modifier, s_2.c), 0L, composer, 48, 8)
    } else composer.skipToGroupEnd()
  }
}
