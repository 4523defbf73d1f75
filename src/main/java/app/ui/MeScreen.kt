/*
 * Renders a scrolling profile page of cards built from the user profile and three local database
 * sources: meal calories per date for the last seven days, all exercise records, and a one-time
 * snapshot of weight records. MeScreen computes its derived numbers at the top on each
 * recomposition, before laying out any card. These cover the body score and its change from the
 * week before, goal progress, weeks to goal, and weekly intake and burn. The cards then only read
 * those values, and clicks go to the lambdas the caller passes in. MetricTile, SummaryTile,
 * EntryRow and Divider are the small building blocks the cards reuse, and formatDecimal rounds
 * shown decimals to one place.
 */
@file:JvmName("MeScreenKt")

package app.ui

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Male
import androidx.compose.material.icons.rounded.Restaurant
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.result.spaced
import app.swipeback.GlassCard
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.BodyScore
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.data.WeightRecord
import com.bravato.app.data.remote.Account
import com.bravato.app.iosui.LargeTitle

import java.time.LocalDate
import kotlinx.coroutines.flow.first

@Composable
fun MeScreen(
    account: Account?,
    profile: UserProfile?,
    onLogin: () -> Unit,
    onLogout: () -> Unit,
    onEdit: () -> Unit,
    onPrivacy: () -> Unit,
    onProfileClick: () -> Unit,
    onNutritionClick: () -> Unit,
    onTrainingClick: () -> Unit,
) {
    val context: Context = LocalContext.current
    // Remembered so the database lookup runs once per composition entry, not on every
    // recomposition.
    val db = remember { AppDatabase.get(context) }
    // Fixed when first composed, so the seven-day window does not move if the screen stays open
    // past midnight. ISO strings from LocalDate.toString sort in date order, which every string
    // comparison below relies on.
    val today = remember { LocalDate.now().toString() }
    // Six days back plus today makes a seven-day window that includes both ends: if today is a
    // Sunday, the window starts on the Monday before.
    val weekStartDate = remember { LocalDate.now().minusDays(6).toString() }
    // Starts as an empty list until the first emission, so weekly intake and goal-hit days read 0
    // at first.
    val kcalPairs by db.mealRecordDao().kcalByDate(weekStartDate, today).collectAsStateWithLifecycle(initialValue = emptyList())
    // Loads every exercise record; only the ones inside the window are summed, at the weekly burn
    // step.
    val exerciseRecords by db.exerciseRecordDao().all().collectAsStateWithLifecycle(initialValue = emptyList())
    val weights = remember { mutableStateOf(listOf<WeightRecord>()) }
    // Read once. first() takes a single emission, so weights saved while the screen stays composed
    // do not appear until it is composed again. takeLast(500) keeps the final 500 entries the DAO
    // returns, and every delta below treats this list as oldest first.
    LaunchedEffect(Unit) { weights.value = db.weightRecordDao().allFlow().first().takeLast(500) }
    val last7 = weights.value.filter { it.date >= weekStartDate }
    // Compares the first and last record inside the window, and counts fewer than two records as
    // no change. Example: 80.4 then 79.6 gives -0.8.
    val recentDelta = if (last7.size >= 2) last7.last().kg - last7.first().kg else 0.0
    // Covers the seven days before the window (13 through 7 days ago). The same first-to-last
    // change computed here feeds previousScore, which the score card compares against.
    val prev7 = weights.value.filter { it.date >= LocalDate.now().minusDays(13).toString() && it.date < weekStartDate }
    val previousDelta = if (prev7.size >= 2) prev7.last().kg - prev7.first().kg else 0.0
    val score = if (profile != null) BodyScore.score(profile, recentDelta) else 0.0
    val previousScore = if (profile != null) BodyScore.score(profile, previousDelta) else 0.0
    // With no profile this falls back to 0% flagged as estimated, so the body-fat tile shows a
    // dash but still carries the estimate labels.
    val bodyFat = profile?.let { BodyScore.bodyFatOrEstimate(it) } ?: Pair(0.0, true)
    val bodyFatRate = bodyFat.first
    val bodyFatEstimated = bodyFat.second
    val bmi = if (profile != null) BodyScore.bmi(profile) else null
    val goalTarget = if (profile != null) BodyScore.targetWeight(profile) else null
    val goalTargetKcal = if (profile != null) NutritionGoals.targetKcal(profile) else null
    // Earliest weight of the last 90 days is the starting point of the goal progress.
    val goalStart = weights.value.firstOrNull { it.date >= LocalDate.now().minusDays(89).toString() }?.kg ?: profile?.weightKg ?: 0.0
    // Positive when current weight is below the start. With no profile, goalStart is subtracted
    // from itself and this gives 0.
    val goalProgressKg = goalStart - (profile?.weightKg ?: goalStart)
    // The share of the start-to-target distance already covered, clamped to 0..1. Example: start
    // 80, now 77, target 70 gives 3 / 10 = 0.3. Now at 82 gives -0.2, clamped to 0. An equal start
    // and target returns 0 before the division.
    val progress = if (goalTarget != null) {
        if (goalStart == goalTarget) 0.0 else (goalProgressKg / (goalStart - goalTarget)).coerceIn(0.0, 1.0)
    } else {
        0.0
    }
    val weeklyLoss = -recentDelta
    // Rounds the remaining gap up to whole weeks at the recent loss rate. Example: gap 5 kg with
    // 0.6 kg lost this week gives 8.33, then 8 + 1 = 9. It gives null when already at or under the
    // target, or when the loss this week is 0.05 kg or less.
    val weeksToGoal = if (goalTarget != null) {
        val gap = (profile?.weightKg ?: 0.0) - goalTarget
        if (gap > 0.0 && weeklyLoss > 0.05) (gap / weeklyLoss).toInt() + 1 else null
    } else {
        null
    }
    // Burn from exercise records dated inside the same seven-day window as the meal totals.
    val quickEntryWeek = exerciseRecords.filter { it.date >= weekStartDate }.sumOf { it.kcalBurned }
    val weeklyIntake = kcalPairs.sumOf { it.kcal }
    // Counts dates whose meal total is at or under the target. Dates with no meal entries are
    // absent from kcalPairs, so they never count. Without a target the count is 0.
    val hitGoalDays = if (goalTargetKcal == null) 0 else kcalPairs.count { it.kcal <= goalTargetKcal }
    val scrollState = rememberScrollState()
    Column(Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        LargeTitle("我的")

        // One interaction source feeds both the press state used for scaling and the clickable.
        // With indication set to null, the 0.98 scale is the only press feedback.
        val profileInteraction = remember { MutableInteractionSource() }
        val profilePressed by profileInteraction.collectIsPressedAsState()
        // The animated value is not read; the card scales with the press state directly.
        animateFloatAsState(targetValue = if (profilePressed) 0.98f else 1f, label = "ov")
        GlassCard(
            Modifier
                .fillMaxWidth()
                .scale(if (profilePressed) 0.98f else 1f)
                .clickable(
                    interactionSource = profileInteraction,
                    indication = null,
                    onClick = { onProfileClick() },
                ),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Column(Modifier.weight(1f)) {
                    Text(if (account != null) "已登录" else "未登录", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text(
                        if (profile != null) "${formatDecimal(profile.weightKg)} kg" else "完善个人资料",
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                Icon(Icons.Rounded.ChevronRight, contentDescription = null, tint = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f))
            }
        }

        // Goes from 0 to 1 once shown so the ring animates in.
        val ringMounted = remember { mutableStateOf(0f) }
        LaunchedEffect(Unit) { ringMounted.value = 1f }
        val opacity = ringMounted.value
        // The score is clamped to 0..100 and mapped to 0..1, so 72.5 becomes 0.725. The ring
        // reaches it over 900 ms, starting from 0 because opacity begins at 0.
        val animated = animateFloatAsState(
            targetValue = (score.toFloat().coerceIn(0f, 100f) * opacity) / 100f,
            animationSpec = tween(900),
            label = "ring",
        )
        GlassCard(Modifier.fillMaxWidth().spaced(1)) {
            Box(Modifier.fillMaxWidth()) {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("身体状态评分", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                    Box(contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(progress = { animated.value }, modifier = Modifier.size(120.dp))
                        Text("${score.toInt()}", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Truncates toward zero, so a change from 72.1 to 72.9 gives 0 and shows
                        // the flat arrow.
                        val delta = (score - previousScore).toInt()
                        val arrow = if (delta > 0) "↑" else if (delta < 0) "↓" else "→"
                        Text(arrow, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
                        // A negative delta already carries its minus sign, so only a positive one
                        // gets an explicit "+".
                        Text("较上周" + if (delta > 0) "+$delta" else "$delta", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }

        Row(Modifier.fillMaxWidth().spaced(2), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Passes an empty subtitle, so MetricTile drops its third line for this tile.
            MetricTile(title = "BMI", value = bmi?.let { formatDecimal(it) } ?: "—", subtitle = "", modifier = Modifier.weight(1f))
            MetricTile(
                title = "体脂率" + if (bodyFatEstimated) " 估" else "",
                value = if (bodyFatRate > 0) "${bodyFatRate.toInt()}%" else "—",
                subtitle = if (bodyFatEstimated) "按公式" else "来自资料",
                modifier = Modifier.weight(1f),
            )
            // Without a profile, the muscle estimate runs on a default-constructed UserProfile
            // instead of showing a dash.
            MetricTile("肌肉量", "${BodyScore.muscleKg(profile ?: UserProfile()).toInt()}kg", "估算", modifier = Modifier.weight(1f))
            MetricTile("基础代谢", if (profile == null) "—" else NutritionGoals.bmr(profile).toInt().toString(), "kcal/天", modifier = Modifier.weight(1f))
        }

        GlassCard(Modifier.fillMaxWidth().spaced(3)) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Takes the last seven records, not seven days. The bar labels 1..7 are positions
                // in this list, and the delta compares its first and last entry.
                val entries = weights.value.takeLast(7)
                Text("体重趋势", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                if (entries.isEmpty()) {
                    Text("暂无体重记录", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                } else {
                    val current = entries.last().kg
                    val delta = current - entries.first().kg
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Text(formatDecimal(current), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                        Text("kg", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                        val symbol = if (delta > 0) "↑" else if (delta < 0) "↓" else "→"
                        Text(
                            text = if (delta > 0) "$symbol +${formatDecimal(delta)}" else "$symbol ${formatDecimal(delta)}",
                            color = if (delta > 0) Color(0xFFFF6B6B) else if (delta < 0) Color(0xFF2ECC71) else MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(" 7 日 ", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                    }
                    val maxKg = entries.maxOf { it.kg }
                    Row(Modifier.fillMaxWidth().height(96.dp), verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        entries.forEachIndexed { index, entry ->
                            val ratio = if (maxKg > 0.0) (entry.kg / maxKg).toFloat() else 0f
                            Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight(kotlin.math.max(ratio.coerceIn(0f, 1f), 0.05f))
                                        .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                                        .background(MaterialTheme.colorScheme.primary),
                                )
                                Text(
                                    "${index + 1}",
                                    color = MaterialTheme.colorScheme.outline,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Shown only when a target weight can be computed from the profile, so the smart casts
        // inside can use profile and goalTarget directly.
        if (profile != null && goalTarget != null) {
            val goalMounted = remember { mutableStateOf(0f) }
            LaunchedEffect(Unit) { goalMounted.value = 1f }
            // Uses the same mount-then-animate pattern as the score ring, growing from 0 to the
            // clamped progress over 800 ms.
            val animatedProgress = animateFloatAsState(
                targetValue = goalMounted.value * progress.toFloat(),
                animationSpec = tween(800),
                label = "goal",
            )
            GlassCard(Modifier.fillMaxWidth().spaced(4)) {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            if (profile.weightKg <= goalTarget) "已达成目标" else if (weeksToGoal == null) "暂无法预计" else "预计 ${weeksToGoal}周达成",
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Spacer(Modifier.weight(1f))
                        Text(
                            "目标 ${formatDecimal(goalTarget)}kg",
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(formatDecimal(profile.weightKg), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                        Text("→", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                        Text("${formatDecimal(goalTarget)}kg", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold)
                    }
                    LinearProgressIndicator(
                        progress = { animatedProgress.value },
                        modifier = Modifier.fillMaxWidth().height(8.dp),
                    )
                    val diff = profile.weightKg - goalTarget
                    // Above target gets an explicit "+"; at or below target, formatDecimal prints
                    // the value with its own sign.
                    Text("距目标 ${if (diff > 0.0) "+${formatDecimal(diff)}" else formatDecimal(diff)}kg", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                    // Shows the same start-to-now change that drives the bar, positive when weight
                    // has dropped.
                    Text("已变化 ${formatDecimal(goalProgressKg)}kg", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
                }
            }
        }

        GlassCard(Modifier.fillMaxWidth().spaced(5)) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SummaryTile(
                        title = "近7日运动消耗",
                        value = "$quickEntryWeek",
                        subtitle = "kcal",
                        modifier = Modifier.weight(1f),
                    )
                    SummaryTile(
                        title = "近7日饮食摄入",
                        value = "$weeklyIntake",
                        subtitle = "kcal",
                        modifier = Modifier.weight(1f),
                    )
                }
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "达标天数 ${formatDecimal(hitGoalDays.toDouble())} / 7天",
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Text(
                        text = if (weeklyIntake == 0.0) "本周体重 ${formatDecimal(recentDelta)}kg" else "热量盈亏: ${formatDecimal(weeklyIntake - quickEntryWeek)} kcal",
                        color = if (recentDelta <= 0) Color(0xFF2ECC71) else MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }

        GlassCard(Modifier.fillMaxWidth().spaced(6)) {
            Column(modifier = Modifier) {
                // Uses the default enabled = true, so the row is clickable and shows its chevron.
                EntryRow(Icons.Rounded.Restaurant, "饮食数据", "热量 / 蛋白 / 脂肪 / 碳水", onClick = onNutritionClick)
                Divider()
                EntryRow(Icons.Rounded.Male, "训练与运动", "力量训练 / 有氧运动记录", onClick = onTrainingClick)
            }
        }

        Text(
            text = "热量计 v1.1.3 · " + "",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun MetricTile(
    title: String,
    value: String,
    subtitle: String,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so the weight it carries applies to the whole tile.
    // Clipping before the background rounds the fill, and padding after it keeps content inside
    // the fill.
    Column(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.72f))
        .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
        Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // An empty subtitle drops the line entirely instead of leaving a blank row.
        if (subtitle.isNotEmpty()) {
            Text(subtitle, color = MaterialTheme.colorScheme.outline.copy(alpha = 0.7f), style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Composable
fun SummaryTile(
    title: String,
    value: String,
    subtitle: String,
    modifier: Modifier,
) {
    // The fill and value colors here are fixed, not taken from the theme, so this tile looks the
    // same in any color scheme.
    Column(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF7FBF9))
            .padding(horizontal = 10.dp, vertical = 10.dp),
    ) {
        Text(title, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
            Text(value, color = Color(0xFF00795B), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            if (subtitle.isNotEmpty()) {
                Text(" $subtitle", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

@Composable
fun EntryRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // The animated value is used as the row's scale, dipping to 0.98 only while pressed and
    // enabled.
    val alpha by animateFloatAsState(targetValue = if (pressed && enabled) 0.98f else 1f, label = "entry")
    Row(
        Modifier
            .fillMaxWidth()
            .scale(alpha)
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = { onClick() },
                enabled = enabled,
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.5f))
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleSmall, color = if (enabled) Color.Unspecified else MaterialTheme.colorScheme.outline)
            Text(subtitle, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.outline.copy(alpha = 0.75f))
        }
        // Disabled rows also drop the trailing chevron; their icon and title switch to the outline
        // color.
        if (enabled) {
            Icon(Icons.Rounded.ChevronRight, contentDescription = null, tint = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f), modifier = Modifier.size(16.dp))
        }
    }
}

@Composable
fun Divider() {
    // Padding comes before background, so the 1 dp line starts 48 dp in from the left edge.
    Box(Modifier.padding(start = 48.dp).fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)))
}

/**
 * Rounds to one decimal place and always prints at least one decimal digit.
 */
fun formatDecimal(value: Double): String {
    // Math.rint rounds halves to the even neighbour, so 0.25 becomes 2.5, then 2, then "0.2".
    val rounded = Math.rint(value * 10) / 10.0
    // Whole results print with ".0", for example 73 becomes "73.0". -0.04 rounds to -0.0, which
    // passes the modulo check and prints as "0.0" because toInt gives 0.
    return if (rounded % 1.0 == 0.0) "${rounded.toInt()}.0" else rounded.toString()
}
