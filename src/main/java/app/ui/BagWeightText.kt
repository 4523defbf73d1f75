package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Renders grams exactly as given, with no rounding or unit conversion.
 */
class BagWeightText(private val grams: Int) {
    @Composable
    operator fun invoke(scope: RowScope) = Text("整袋 ${grams}g")
}

/** The "整袋 Ng" label as a composable lambda, for TextButtonContent's TextButton content. */
fun bagWeightLabel(grams: Int): @Composable RowScope.() -> Unit = { BagWeightText(grams)(this) }
