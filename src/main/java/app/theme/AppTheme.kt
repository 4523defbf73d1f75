package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.bravato.app.iosui.foodColorScheme

/**
 * The app's Material theme: the iOS-style food colour scheme around [content]. Callers pass null
 * for [darkTheme] (no dark variant exists).
 */
@Composable
fun AppTheme(darkTheme: Boolean? = null, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = foodColorScheme, content = content)
}
