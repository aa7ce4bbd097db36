/*
 * Returns a composable slot drawing a forward arrow whose content description is the properties'
 * title, so accessibility services announce that title.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.cyranex.gcouponplay.domain.RecommendGamesProperties

internal fun RecommendGameTitleIcon(properties: RecommendGamesProperties) : (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.ArrowForward, contentDescription = properties.title
    )
}
