/*
 * Renders a full-width card row with square corners that calls onClick when tapped. The row shows
 * a blank 50dp slot, a fixed plus icon beside the title, and a trailing forward arrow. The outer
 * Card provides the 16dp side inset, while the inner Row carries the click handling, background
 * and inner padding.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowCard(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: @Composable (ColumnScope.() -> Unit)
) {
    // RoundedCornerShape(0) means zero percent rounding, so the corners stay square.
    Card(
        shape = RoundedCornerShape(0),
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 16.dp, end = 16.dp),
    ) {
        // clickable and background come before padding, so both also cover the 24dp horizontal and
        // 8dp vertical padding; putting padding first would shrink the tap area and leave an
        // unpainted border.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(24.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Empty space where other cards show their icon
                Spacer(modifier = Modifier.size(50.dp))
                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // size(28.dp) followed by padding(end = 16.dp) keeps the slot 28dp wide but
                    // leaves only 12dp for the glyph, with the remaining 16dp as the gap before
                    // the title.
                    Icon(
                        imageVector = Icons.Filled.AddCircle,
                        contentDescription = "plus icon",
                        modifier = Modifier
                            .size(28.dp)
                            .padding(end = 16.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            // SpaceBetween pushes this arrow to the row's end, and the auto-mirrored icon flips
            // direction in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = "액션 아이콘",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

}
