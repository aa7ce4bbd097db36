/*
 * Chooses the icon for the add-account action from two view-model values: showAccountState and the
 * account ad type. Only when showAccountState is true and the ad type is not the reward type does
 * it show the film-strip ad drawable, sized to 27dp. Every other case shows the plain Add icon.
 * Both branches use the same content description.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.coupon.DisplayAdType
import com.cyranex.gcouponplay.viewmodel.CouponViewModel

class AddAccountIcon(private val viewModel: CouponViewModel) {
    @Composable
    operator fun invoke() {
        if (viewModel.showAccountState.value) {
            val icon: ImageVector
            val modifier: Modifier
            // When the account ad type is the reward type, the plain Add icon is kept even though
            // an ad is involved.
            if (viewModel.getAccountAdType() == DisplayAdType.REWARD.type) {
                icon = Icons.Filled.Add
                modifier = Modifier
            } else {
                // This drawable has no fixed size of its own here, so the 27dp modifier set just
                // below sizes it.
                icon =
                    ImageVector.vectorResource(
                        R.drawable.ic_film_strip_ad3
                    )
                modifier =
                    Modifier.size(
                        27.dp
                    )
            }
            Icon(icon, "계정추가", modifier)
        } else {
            // When showAccountState is false, the Add icon is drawn without any size modifier.
            Icon(Icons.Filled.Add, "계정추가")
        }
    }
}
