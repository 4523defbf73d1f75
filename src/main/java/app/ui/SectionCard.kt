/*
 * Wraps content in a full-width glass card, laid out as a padded column.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.app.iosui.GlassCard

/** A full-width glass card whose content is a column inset by [padding] dp. */
@Composable
fun SectionCard(padding: Int, content: @Composable ColumnScope.() -> Unit) {
    GlassCard(Modifier.fillMaxWidth()) {
        // The padding sits inside the full-width column, so the card keeps its width. A padding of
        // 16 insets the content by 16dp on every side, and the children are spaced 8dp apart.
        Column(Modifier.fillMaxWidth().padding(padding.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }
}
