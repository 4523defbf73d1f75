/*
 * Draws a white button label that is preceded by a small spinner and a gap while loading.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.PillButtonLabel(loading: Boolean, text: String) {
    // The spinner and spacer are added only while loading, so inside the row the text shifts right
    // by 26dp (18 plus 8) during a request.
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp,
        )
        Spacer(Modifier.size(8.dp))
    }
    Text(text, color = Color.White, style = MaterialTheme.typography.titleMedium)
}
