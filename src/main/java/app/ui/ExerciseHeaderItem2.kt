/*
 * Provides a lazy-list item lambda that draws a bold 16sp section header; @JvmField exposes it as
 * a plain static field.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@JvmField internal val ExerciseHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Text("今日记录", fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
