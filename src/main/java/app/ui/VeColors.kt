package app.ui

import androidx.compose.ui.graphics.Color
import com.bravato.app.iosui.FoodColors

// The login card's colours: the app's green, iOS-style glass fill, separator and label colours.
val VePrimary = FoodColors.primary
val VeGlassFloor = Color.White.copy(alpha = 0.72f)
val VeBorder = Color(0xFFE5E5EA)
val VeText = Color(0xFF101816)
val VeTextTertiary = Color(0x4D3C3C43)
