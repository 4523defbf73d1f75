/*
 * Row content for the logout-confirm button: one medium-weight label tinted with accentColor.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

val LogoutButtonLabel: @Composable RowScope.() -> Unit = {
    Text("确认注销", color = accentColor, fontWeight = FontWeight.Medium)
}
