package theme

import androidx.compose.ui.graphics.Color

/**
 * Ranking colours: primary (blue) for falls and coupon badges, secondary (red) for rises, each with
 * a lighter variant for the dark theme.
 */
object Colors {
    val primary = Color(0xFF3D6FE0)
    val primaryDark = Color(0xFF7FA2F5)
    val secondary = Color(0xFFE5484D)
    val secondaryDark = Color(0xFFFF8589)
}
