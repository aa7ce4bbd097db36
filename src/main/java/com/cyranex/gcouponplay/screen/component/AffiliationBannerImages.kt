/*
 * Supplies one shared composable for a Glide image's failure slot, which shows a single line of
 * error text inside a column.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState

internal object AffiliationBannerImages {
    // Shown by the banner's GlideImage when loading the image fails.
    @JvmField
    val imageFailure: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        Column {
            // The message is a literal, so it reads the same in every locale.
            Text("image request failed.")
        }
    }
}
