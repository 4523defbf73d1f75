/*
 * Renders one row of a lazy list of strings, itemHeight dp tall, styled and clickable according to
 * whether its index equals selectedIndex. Only the selected row responds to taps, calling onClick
 * without the index; other rows use a smaller style and the onSurface color at 40 percent alpha.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SelectableItemContent(
    private val items: List<String>,
    private val itemHeight: Float,
    private val onClick: () -> Unit,
    private val selectedIndex: State<Int>,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]
        // Reading selectedIndex.value inside the composable makes the row recompose when the
        // selection changes.
        val sel = index == selectedIndex.value
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight.dp)
                .clickable(enabled = sel, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = item,
                color = if (sel) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                style = if (sel) MaterialTheme.typography.headlineSmall
                else MaterialTheme.typography.titleMedium,
            )
        }
    }
}
