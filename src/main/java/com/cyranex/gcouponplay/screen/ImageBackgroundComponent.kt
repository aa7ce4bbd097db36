package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.a_2

// com.cyranex.gcouponplay.screen.ImageBackgroundComponent
internal class ImageBackgroundComponent(val imageBackgroundColor: Long) : (hf.b_2, a_2, Int) -> Unit {

    override operator fun invoke(scope: hf.b_2, composer: a_2, changed: Int) {
        var changed = changed
        // Bits 0xe track the scope; when unset, 4 marks it changed and 2 unchanged.
        if (changed and 0xe == 0) {
            changed =
                changed or (if (composer.O(scope)) 4 else 2)
        }
        // Skipping needs the 0x5b bits to equal 18 and composer.t() to agree; otherwise the color
        // is added again.
        if (changed and 0x5b == 18 && composer.t()) {
            composer.A()
        } else {
            ComposerKt.a
            scope.a.add(
                kf.a_2(
                    this.imageBackgroundColor,
                    q5.a_2.a
                )
            )
        }
    }
}
