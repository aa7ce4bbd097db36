/*
 * Shows a dismissible home post card: a rounded surface holding the caller's icon next to the
 * post's title and body, with a close button laid over its top-right corner. The card animates in
 * and out as visible changes. Tapping close only calls onClose, so the caller must set visible to
 * false to hide the card.
 */
package com.cyranex.gcouponplay.screen.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyranex.gcouponplay.domain.HomePostDto

@Composable
fun HomePost(
    homePost: HomePostDto,
    visible: Boolean,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    icon: @Composable ColumnScope.() -> Unit
) {
    // AnimatedVisibility is given no transitions here, so it uses its default enter and exit
    // animations whenever visible flips.
    AnimatedVisibility(
        visible = visible
    ) {
        // Padding comes before clip, so the 16dp margins sit outside the 24dp rounded shape. The
        // surface background and the overlaid close button are then kept inside the same corners
        // as the Card.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            Card(
                Modifier.fillMaxSize(),
                shape = RoundedCornerShape(24.dp)
            ) {
                // Background is applied before padding, so the 24dp side insets and 32dp top and
                // bottom insets are also painted in the surface color.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 32.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A fixed 50dp height with centered arrangement gives the icon a slot of
                        // the same height whatever its own size, centered on both axes.
                        Column(
                            modifier = Modifier.height(50.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            icon()
                        }
                        // After the icon slot has been measured, fillMaxSize lets the text column
                        // take the rest of the row's width, less 16dp of padding on each side.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                                .height(IntrinsicSize.Min),
                        ) {
                            // The title uses the smaller label style and onSurface at 60% alpha,
                            // so the bold body below it reads as the main line.
                            Text(
                                text = homePost.title,
                                color = MaterialTheme.colorScheme.onSurface.copy(.6f),
                                modifier = Modifier.padding(bottom = 4.dp),
                                style = MaterialTheme.typography.labelMedium
                            )
                            Text(
                                text = homePost.body,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
            }
            // Because the button is declared after the Card inside the Box, it is drawn on top of
            // the card at the Box's top-end corner.
            IconButton(
                onClick = { onClose() },
                modifier = Modifier.align(Alignment.TopEnd),
                content = HomePostIcons.closeIcon
            )
        }
    }
}
