package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.swipeback.GlassCard
import com.bravato.app.data.SessionManager
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.GradientActionButton

/** Pill gradient for a selected choice. */
val gradientColors = listOf(Color(0xFF00C389), Color(0xFF00795B))

/** One emoji per activity level, in NutritionGoals.ACTIVITY_NAMES order. */
val activityEmojis = listOf("🛋️", "🚶", "🏃", "🏋️", "🔥")

/**
 * Profile edit: basic info, activity level, goal and eat-back, and (for women) the period fields,
 * with the daily target in the header following the fields as they are typed. Saving stores the
 * profile (and today's weight) and hands it to [onSave].
 */
@Composable
fun profileScreen(profile: UserProfile?, onDismiss: () -> Unit, onSave: (UserProfile) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val start = profile ?: UserProfile()
    val isMale = remember { mutableStateOf(start.male) }
    val heightInput = remember { mutableStateOf(formatDecimal(start.heightCm)) }
    val weightInput = remember { mutableStateOf(formatDecimal(start.weightKg)) }
    val ageInput = remember { mutableStateOf(start.age.toString()) }
    val bodyFatInput = remember { mutableStateOf(start.bodyFatPct?.let { formatDecimal(it) }.orEmpty()) }
    val activity = remember { mutableStateOf(start.activity) }
    val fatLoss = remember { mutableStateOf(start.fatLoss) }
    val eatBack = remember { mutableStateOf(start.eatBackRatio) }
    val periodStart = remember { mutableStateOf(start.lastPeriodStart.orEmpty()) }
    val cycleLength = remember { mutableStateOf(start.cycleLengthDays?.toString().orEmpty()) }
    val periodLength = remember { mutableStateOf(start.periodDays?.toString().orEmpty()) }
    val account = remember { SessionManager.load(context)?.account }
    val save = SaveProfileAction(
        ageInput.value.toIntOrNull(), heightInput.value.toDoubleOrNull(), weightInput.value.toDoubleOrNull(),
        bodyFatInput.value.toDoubleOrNull(), scope, onSave, isMale, periodStart, activity, fatLoss, eatBack,
        cycleLength, periodLength, context,
    )
    // The header shows the target of the profile as it would be saved now, so it follows every edit.
    val draft = UserProfile(
        isMale.value, ageInput.value.toIntOrNull() ?: 30, heightInput.value.toDoubleOrNull() ?: 170.0,
        weightInput.value.toDoubleOrNull() ?: 65.0, bodyFatInput.value.toDoubleOrNull(), activity.value,
        fatLoss.value, eatBack.value,
    )
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onDismiss) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, "返回", tint = MaterialTheme.colorScheme.onSurface)
            }
            Text("个人资料", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        GlassCard(Modifier.fillMaxWidth()) { ProfileHeaderContent(account, draft) }
        GlassCard(Modifier.fillMaxWidth()) { BasicInfoCard(isMale, heightInput, weightInput, ageInput, bodyFatInput)(this) }
        GlassCard(Modifier.fillMaxWidth()) { ActivityLevelCard(activity)(this) }
        GlassCard(Modifier.fillMaxWidth()) { GoalCardContent(fatLoss, eatBack)(this) }
        if (!isMale.value) {
            GlassCard(Modifier.fillMaxWidth()) { ProfileCardContent(periodStart, cycleLength, periodLength)(this) }
        }
        GradientActionButton("保存", Modifier.fillMaxWidth(), onClick = save)
    }
}

/** Section header of a profile card: emoji, title and a grey subtitle. */
@Composable
fun sectionTitle(emoji: String, title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text("$emoji $title", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text(subtitle, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
    }
}

/** Two-line pill (emoji over text); [setFemale] marks it selected with the gradient. */
@Composable
fun genderPill(emoji: String, text: String, setFemale: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(if (setFemale) Brush.linearGradient(gradientColors) else Brush.linearGradient(listOf(Color(0xFFF2F4F3), Color(0xFFF2F4F3))))
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(emoji, fontSize = 22.sp)
        Text(text, color = if (setFemale) Color.White else Color(0xFF1F2421), fontWeight = FontWeight.Medium)
    }
}

/** One-line choice pill, filled with the gradient when [selected]. */
@Composable
fun selectPill(modifier: Modifier, text: String, onClick: () -> Unit, selected: Boolean) {
    Text(
        text,
        modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) Brush.linearGradient(gradientColors) else Brush.linearGradient(listOf(Color(0xFFF2F4F3), Color(0xFFF2F4F3))))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        color = if (selected) Color.White else Color(0xFF1F2421),
        fontSize = 13.sp,
    )
}

/** Activity level row: emoji and name, outlined in green when [selected]. */
@Composable
fun activityRow(emoji: String, name: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, if (selected) Color(0xFF00A870) else Color.Transparent, RoundedCornerShape(12.dp))
            .background(if (selected) Color(0xFFE8F5EF) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(emoji, fontSize = 18.sp)
        Text(name, style = MaterialTheme.typography.bodyMedium, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}
