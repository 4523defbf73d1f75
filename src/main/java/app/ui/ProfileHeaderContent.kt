/*
 * Renders a header row with a circular gradient avatar, a name-and-goal text column and a trailing
 * chevron. Both inputs are nullable and each falls back on its own, so a goal line still appears
 * without an account when a profile exists.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.data.remote.Account

@Composable
fun ProfileHeaderContent(account: Account?, profile: UserProfile?) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both gradients start from the same color. Only the end color changes, depending on
        // whether an account is present.
        Box(
            Modifier.size(52.dp).clip(CircleShape)
                .background(Brush.linearGradient(
                    if (account != null) listOf(Color(0xFF6CE8B4), Color(0xFF00A870)) else listOf(Color(0xFF6CE8B4), Color(0xFF00795B))
                )),
            contentAlignment = Alignment.Center
        ) {
            Text(account?.avatar ?: "👤", fontSize = 24.sp)
        }
        // Weight 1f gives this column all the width left after the avatar and chevron, which
        // pushes the icon to the row's end.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(account?.nickname ?: "访客", style = MaterialTheme.typography.titleMedium)
            // The label comes from fatLoss, and targetKcal is formatted with no decimals, rounding
            // 1850.6 to 1851. A null profile shows a prompt string instead.
            Text(
                profile?.let { "${if (it.fatLoss) "减脂" else "增肌"} · 目标 ${"%.0f".format(NutritionGoals.targetKcal(it))} kcal/天" } ?: "完善资料获取每日目标",
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Icon(Icons.Rounded.ChevronRight, null, tint = MaterialTheme.colorScheme.outline)
    }
}
