package com.cyranex.gcouponplay.screen

import androidx.compose.material3.AppBarKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

// Top app bar whose title is `lambda-2`
internal object AppBarLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {
  /**
   * Reads `lambda-2` at call time, so it must already be set; it is declared before `lambda-3`,
   * which holds this lambda.
   */
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer may skip this group
    if ((changed and 0xb) != 2 || !composer.skipping) {
      AppBarKt.c(`lambda-2`, Modifier, null, null, null, null, null, composer, 54, 124)
    } else composer.skipToGroupEnd()
  }
}
