package theme

import androidx.compose.ui.graphics.Color

// The blue of ranking and expired-coupon headers, for light and dark themes
val RankBlue = Color(0xFF1E6FD9)
val RankBlueDark = Color(0xFF8AB8FF)
