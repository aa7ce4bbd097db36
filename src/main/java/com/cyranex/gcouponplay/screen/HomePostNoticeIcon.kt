package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyranex.gcouponplay.R

/**
 * The home post's notice icon.
 */
internal val HomePostNoticeIcon: @Composable ColumnScope.() -> Unit = {
    // The Korean label travels with ic_notice. Keep both in step if the icon changes.
    Image(
        painterResource(R.drawable.ic_notice),
        "공지사항",
        Modifier.size(30.dp)
    )
}
