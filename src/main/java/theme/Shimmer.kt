package theme

import androidx.compose.ui.graphics.Color

/**
 * The light band that sweeps over an image's background while it loads.
 */
val ShimmerHighlightColor = Color(0xFFE6E6E6)
