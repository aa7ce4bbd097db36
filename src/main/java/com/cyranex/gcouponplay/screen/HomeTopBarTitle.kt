package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.cyranex.gcouponplay.R

/**
 * Home's top bar title: the launcher icon, a small gap, then home_title.
 */
@Composable
fun HomeTopBarTitle() {
    // Inline content placed in front of the title: the launcher icon and a small gap
    val inlineContent = mapOf(
        Pair(
            "launcherIcon",
            InlineTextContent(
                Placeholder(30.sp, 30.sp, PlaceholderVerticalAlign.Center),
                HomeTitleLauncherIcon
            )
        ),
        Pair(
            "spacer",
            InlineTextContent(
                Placeholder(4.sp, 4.sp, PlaceholderVerticalAlign.Center),
                HomeTitleSpacer
            )
        )
    )
    val title = buildAnnotatedString {
        // These ids must match the inlineContent keys exactly. The order gives icon, then gap,
        // then the title text, so the title always follows the 30-by-4 prefix.
        appendInlineContent("launcherIcon")
        appendInlineContent("spacer")
        append(stringResource(R.string.home_title))
    }
    // The inlineContent map goes in with the annotated title. Ids in the title that are
    // missing from the map have no entry to draw from.
    Text(title, inlineContent = inlineContent)
}
