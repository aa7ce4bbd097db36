package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.cyranex.gcouponplay.domain.Affiliation
import com.cyranex.gcouponplay.screen.component.GameAppIcon
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection

/**
 * One pager page: a card for the affiliation, with a banner, app icon, name, genre
 * and link icon. Tapping the card passes that affiliation to onAffiliation.
 */
@Composable
fun AffiliationCard(affiliation: Affiliation, onAffiliation: (Affiliation) -> Unit) {
    // The clip and the border share this radius, so the outline follows the clipped
    // corners. Changing one use alone makes them differ.
    val cornerRadius = 24.dp
    // spacing also pads the info row, the text column and the link row, and sets the link
    // icon size. Changing it moves all of these together.
    val spacing = 16.dp
    // Card column
    Column(
        // The order is clip, then background, then border, then click. The background and
        // border are drawn inside the clipped shape, and the whole card is the tap target.
        // The click lambda captures this page's affiliation, so each page reports its own item
        // and not the current pager position.
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(cornerRadius))
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f), RoundedCornerShape(cornerRadius))
            .clickable(onClick = AffiliationItemClick(onAffiliation, affiliation))
    ) {
        // Banner box
        val backgroundColor = MaterialTheme.colorScheme.background
        Box(modifier = Modifier.fillMaxSize()) {
            // Landscapist Glide call. The model and the success content are built from this page's
            // affiliation, while the failure content is the one the recommended games show.
            GlideImage(
                imageModel = AffiliationImageUrl(affiliation),
                modifier = Modifier
                    .zIndex(1.0f)
                    .align(Alignment.TopCenter)
                    .clip(RoundedCornerShape(topStart = spacing, topEnd = spacing))
                    .aspectRatio(1.8f),
                component = rememberImageComponent(ImageBackgroundComponent(backgroundColor)),
                success = AffiliationImageContent(affiliation),
                failure = { RecommendGameFailureLoadImage() }
            )
        }

        // Bottom row with app info and link icon
        // spaceBetween places the info row at the start and the link row at the end of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // App icon with name and genre
            Row(modifier = Modifier.padding(spacing), verticalAlignment = Alignment.CenterVertically) {
                // Empty content description, 45f icon with 8f corners.
                GameAppIcon(affiliation.appIcon, "", 45f, RoundedCornerShape(8.dp))
                Column(modifier = Modifier.padding(start = spacing)) {
                    Text(affiliation.appName, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    // Same colorScheme onBackground value as the card border, but with 0.6f instead
                    // of 0.2f.
                    Text(
                        affiliation.genre,
                        Modifier.padding(bottom = 4.dp),
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // Link icon aligned to the end
            Row(
                modifier = Modifier.padding(horizontal = spacing),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The string is the icon's content description. Its size comes from the shared
                // spacing value.
                Icon(Icons.AutoMirrored.Filled.ArrowForward, "link affiliation detail", Modifier.size(spacing))
            }
        }
    }
}
