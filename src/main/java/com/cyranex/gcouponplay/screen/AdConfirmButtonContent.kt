package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cyranex.gcouponplay.R
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

/**
 * Confirm-button content of the ad dialogs: a play icon, then the OK label.
 */
@Composable
fun AdConfirmButtonContent() {
    // The image is fixed at 40, then a 4dp spacer, then the OK label; this call order
    // is the on-screen order.
    Image(
        painter = painterResource(R.drawable.ic_play3),
        contentDescription = "광고재생아이콘",
        modifier = Modifier.size(40.dp),
        contentScale = ContentScale.Fit,
    )
    Spacer(Modifier.padding(end = 4.dp))
    Text(stringResource(R.string.ok))
}
