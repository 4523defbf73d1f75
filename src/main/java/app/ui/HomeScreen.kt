/*
 * Renders the home screen for today's calories and the bottom sheets it opens. HomeScreen collects
 * today's meal and exercise records, plus all meal records, from Room DAOs as lifecycle-aware
 * flows. From these it derives totals, targets, per-food sums, a 14-day per-meal average and an
 * optional cycle phase, then feeds them to the hero card, quick actions, a period tip card, and
 * either today's record list or a plan card. The source picker, smart recommendation sheet, weight
 * sheet and failure dialog are drawn after the main column, each shown by a remembered flag, and
 * their callbacks insert rows through the same DAOs. RecognitionSourceSheet and WeightSheet share
 * one pattern: an Animatable running from 0 to 1 drives both scrim alpha and slide offset, and a
 * closing flag plays it back to 0 before onDismiss.
 */
@file:JvmName("HomeScreen")

package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.BreakfastDining
import androidx.compose.material.icons.filled.DinnerDining
import androidx.compose.material.icons.filled.Egg
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LunchDining
import androidx.compose.material.icons.filled.MonitorWeight
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.CyclePhase
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.ItemsJson
import com.bravato.app.data.MealPlanner
import com.bravato.app.data.MealRecord
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.PeriodNutrition
import com.bravato.app.data.SmartRecommender
import com.bravato.app.data.UserProfile
import com.bravato.app.data.WeightRecord
import com.bravato.app.iosui.AIRecognizeButton
import com.bravato.app.iosui.ExerciseItemV2
import com.bravato.app.iosui.FoodColors
import com.bravato.app.iosui.FoodItemV2
import com.bravato.app.iosui.IOSFilledButton
import com.bravato.app.iosui.IOSSlider
import com.bravato.app.iosui.LargeTitle
import com.bravato.app.iosui.MealSlotV2
import com.bravato.app.iosui.PagedRecordCard
import com.bravato.app.iosui.QuickGridV2
import com.bravato.app.iosui.QuickItemV2
import com.bravato.app.iosui.RecognizeFailedDialog
import com.bravato.app.iosui.RecordItem
import com.bravato.app.iosui.SFSymbol
import com.bravato.app.iosui.SmartRecSheet
import com.bravato.app.iosui.TriStateHeroCard
import com.bravato.app.iosui.formatWhole
import com.bravato.app.iosui.iOSSecondaryLabel
import com.bravato.app.iosui.pressableScale
import com.bravato.app.data.Dates.mealTypeOfHour
import app.form.FoodItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalTime
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Screen state lives in remembered locals, so it resets whenever HomeScreen leaves composition.
 * Navigation and persistence outside this file happen only through the lambda parameters. The
 * favorite sets and toggles are nullable and are handed unchanged to SmartRecSheet.
 */
@Composable
fun HomeScreen(
    profile: UserProfile?,
    onCamera: () -> Unit,
    onPick: () -> Unit,
    onProfile: () -> Unit,
    onPlan: () -> Unit,
    onExercise: () -> Unit,
    onReport: () -> Unit,
    onHistory: () -> Unit,
    onWeightLogged: (Double) -> Unit,
    favoriteFoods: Set<String>?,
    onToggleFavoriteFood: ((String) -> Unit)?,
    favoriteExercises: Set<String>?,
    onToggleFavoriteExercise: ((String) -> Unit)?,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each DAO is fetched once per composition and reused, so recomposition does not query
    // AppDatabase.get again.
    val dao = remember { AppDatabase.get(ctx).mealRecordDao() }
    val exerciseDao = remember { AppDatabase.get(ctx).exerciseRecordDao() }
    // Fixed at first composition as an ISO yyyy-MM-dd string, so every query and insert in this
    // screen keeps using that date for as long as HomeScreen stays composed.
    val today = remember { LocalDate.now().toString() }
    // Starts as an empty list until the flow first emits, so all totals below read 0 on the first
    // frame. Collection pauses while the lifecycle is below STARTED.
    val records by dao.byDate(today).collectAsStateWithLifecycle(initialValue = emptyList())
    val exerciseRecords by exerciseDao.byDate(today).collectAsStateWithLifecycle(initialValue = emptyList())
    // Every stored meal record; it is used only to compute the 14-day per-meal averages in
    // mealHistoryKcal.
    val allRecords by dao.all().collectAsStateWithLifecycle(initialValue = emptyList())
    // Each exercise's kcal is rounded before summing, so 120.4 and 80.6 give 120 + 81 = 201, a
    // whole number kept as a Double.
    val burnedKcal = exerciseRecords.sumOf { kotlin.math.round(it.kcalBurned) }
    val scroll = rememberScrollState()
    val totalKcal = records.sumOf { it.kcalTotal }
    val totalProtein = records.sumOf { it.proteinG }
    val totalFat = records.sumOf { it.fatG }
    val totalCarbs = records.sumOf { it.carbsG }
    val heroRingMode by remember { mutableIntStateOf(0) }
    var error by remember { mutableStateOf<String?>(null) }
    var showWeightSheet by remember { mutableStateOf(false) }
    var showSourceSheet by remember { mutableStateOf(false) }
    var showSmartRec by remember { mutableStateOf(false) }
    var recognizeError by remember { mutableStateOf<String?>(null) }
    var regenCount by remember { mutableIntStateOf(0) }
    val sheetScope = rememberCoroutineScope()

    // 今日各食物累计热量
    val foodKcal = remember(records) {
        // LinkedHashMap keeps foods in the order they are first met across records, which is the
        // order FoodItemV2 entries reach the hero card.
        val map = LinkedHashMap<String, Double>()
        records.forEach { r ->
            ItemsJson.parse(r.itemsJson).forEach { (name, grams) ->
                val result = NutritionCalculator.compute(listOf(FoodItem(name, grams.toDouble()))).first()
                // Repeated names accumulate: rice 100 g in two records yields one rice entry worth
                // twice the kcal of 100 g.
                map[name] = result.kcal + (map[name] ?: 0.0)
            }
        }
        // Converted to a list of pairs so the remembered value is an ordered snapshot keyed only
        // on records.
        map.entries.map { it.key to it.value }
    }

    // Without a profile, the targets fall back to 2000 kcal, 100 g protein, 60 g fat and 250 g
    // carbs. NutritionGoals is consulted only when a profile exists.
    val targetKcal = profile?.let { NutritionGoals.targetKcal(it) } ?: 2000.0
    val targetProtein = profile?.let { NutritionGoals.targetProteinG(it) } ?: 100.0
    val targetFat = profile?.let { NutritionGoals.targetFatG(it) } ?: 60.0
    val targetCarbs = profile?.let { NutritionGoals.targetCarbsG(it) } ?: 250.0

    // 套餐模式：换一换时 regenCount 递增重新生成
    val mealPlanList = remember(profile, today, regenCount) {
        (profile ?: UserProfile()).let { MealPlanner.generate(it, today, regenCount) }
    }

    // 进度环颜色：按摄入/消耗占目标的比例渐变
    val eatenRatio = (totalKcal / targetKcal).toFloat().coerceAtLeast(0f)
    val eatenColor = when {
        eatenRatio <= 0.8f -> lerpColor(Color(0xFF7CE0B8), FoodColors.primary, (eatenRatio / 0.8f).coerceIn(0f, 1f))
        eatenRatio <= 1.0f -> lerpColor(FoodColors.primary, Color(0xFFFFB02E), ((eatenRatio - 0.8f) / 0.2f).coerceIn(0f, 1f))
        eatenRatio <= 1.2f -> lerpColor(Color(0xFFFFB02E), Color(0xFFFF7A45), ((eatenRatio - 1.0f) / 0.2f).coerceIn(0f, 1f))
        else -> lerpColor(Color(0xFFFF7A45), Color(0xFFE5484D), ((eatenRatio - 1.2f) / 0.3f).coerceIn(0f, 1f))
    }
    val burnRatio = (burnedKcal / targetKcal).toFloat().coerceIn(0f, 1.6f)
    val burnColor = when {
        burnRatio <= 0.6f -> lerpColor(Color(0xFF8FD8F2), Color(0xFF4FC3F7), (burnRatio / 0.6f).coerceIn(0f, 1f))
        burnRatio <= 1.0f -> lerpColor(Color(0xFF4FC3F7), Color(0xFF2196D9), ((burnRatio - 0.6f) / 0.4f).coerceIn(0f, 1f))
        else -> lerpColor(Color(0xFF2196D9), Color(0xFF3F51B5), ((burnRatio - 1.0f) / 0.6f).coerceIn(0f, 1f))
    }
    val ringColor = if (heroRingMode == 1) {
        lerpColor(Color(0xFFFF8FAB), Color(0xFFE05580), eatenRatio.coerceIn(0f, 1f))
    } else {
        eatenColor
    }
    val ringProgress = (if (heroRingMode == 2) burnRatio / 1.6f else eatenRatio.coerceAtLeast(0.15f)).coerceIn(0f, 1.5f)

    // The meal the smart recommendation sheet targets is picked from the current clock hour, and
    // it is evaluated again on every recomposition.
    val sheetMeal = mealTypeOfHour(LocalTime.now().hour)
    // Kcal already logged today under that meal type; 0.0 when nothing matches.
    val sheetMealKcal = records.filter { it.mealType == sheetMeal }.sumOf { it.kcalTotal }

    // 近 14 天各餐型的平均单笔热量
    val mealHistoryKcal = remember(allRecords) {
        // minusDays(13) plus today spans 14 calendar days. Comparing ISO date strings with >=
        // works because yyyy-MM-dd sorts lexicographically in date order.
        val since = LocalDate.now().minusDays(13).toString()
        val kcalSum = LinkedHashMap<String, Double>()
        val count = LinkedHashMap<String, Int>()
        allRecords.filter { it.date >= since }.forEach { r ->
            kcalSum[r.mealType] = r.kcalTotal + (kcalSum[r.mealType] ?: 0.0)
            count[r.mealType] = (count[r.mealType] ?: 0) + 1
        }
        // Yields the average kcal per record for each meal type, e.g. breakfasts of 400 and 600
        // give 500. Types with no record in the window are absent from the map, not zero.
        kcalSum.mapValues { (type, sum) -> if ((count[type] ?: 0) > 0) sum / count[type]!! else 0.0 }
    }
    // Takes this meal's weight from the history-derived weights, or 0.25 when the map has no entry
    // for it.
    val sw = SmartRecommender.mealWeightsFromHistory(mealHistoryKcal)[sheetMeal] ?: 0.25
    // Built from String.hashCode of the date and meal type, so it is the same on every
    // recomposition within one day and meal and changes when either changes. The date hash is
    // shifted 8 bits left before adding the meal hash.
    val sd = (today.hashCode().toLong() shl 8) + sheetMeal.hashCode().toLong()

    // 当前经期阶段（仅女性且记录了经期开始日）
    val phaseNow = remember(profile) {
        val lastPeriodStart = profile?.lastPeriodStart
        // A phase is computed only for a non-male profile with a recorded last period start;
        // everything else gives null, which hides the period card and passes null to the
        // recommender.
        if (profile != null && !profile.male && lastPeriodStart != null) {
            // A cycle length missing from the profile is treated as 28 days.
            CyclePhase.phase(lastPeriodStart, profile.cycleLengthDays ?: 28, today)
        } else {
            null
        }
    }

    // The recommendation is rebuilt only when records, profile, sheetMeal or phaseNow change; a
    // null profile is replaced by a default UserProfile.
    val rec = remember(records, profile, sheetMeal, phaseNow) {
        SmartRecommender.foodRecommendation(profile ?: UserProfile(), sheetMeal, sw, sheetMealKcal, sd, phaseNow)
    }
    // Rebuilt when meal records, exercise records or the profile change, from today's eaten and
    // burned kcal.
    val exerciseRec = remember(records, exerciseRecords, profile) {
        SmartRecommender.exerciseRecommendation(profile ?: UserProfile(), totalKcal, burnedKcal)
    }

    // A single scrolling column holds every card; the sheets and dialog are drawn after it,
    // outside the column, so they lay out over the full screen area.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scroll).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)) {

        LargeTitle("今日热量")

        // Same hour-based lookup as sheetMeal, used for the AI button and for the "下一餐" badge in
        // the plan card.
        val currentMealType = mealTypeOfHour(LocalTime.now().hour)
        // Sums today's kcal per meal type; types with no records are missing and read as 0.0
        // below.
        val mealKcalMap = records.groupBy { it.mealType }.mapValues { it.value.sumOf { r -> r.kcalTotal } }
        // Each slot pairs a fixed suggested kcal (520, 700, 650, 239) with the kcal logged today
        // for that type; the suggestions do not depend on the profile.
        val mealsProgress = listOf(
            MealSlotV2("早餐", Icons.Default.BreakfastDining, Color(0xFFF0F6E9), 520.0, mealKcalMap["早餐"] ?: 0.0, Color(0xFFE8F4EC), Color(0xFF0F5E36)),
            MealSlotV2("午餐", Icons.Default.LunchDining, Color(0xFFF0F6E9), 700.0, mealKcalMap["午餐"] ?: 0.0, Color(0xFFE8F4EC), Color(0xFF0F5E36)),
            MealSlotV2("晚餐", Icons.Default.DinnerDining, Color(0xFFFDF5E6), 650.0, mealKcalMap["晚餐"] ?: 0.0, Color(0xFFFFF3E0), Color(0xFFA66D00)),
            MealSlotV2("加餐", Icons.Default.Egg, Color(0xFFF3F0FA), 239.0, mealKcalMap["加餐"] ?: 0.0, Color(0xFFECE9F7), Color(0xFF6B5AC8)),
        )
        // Null when the hour maps to a type not among the four slots, in which case the AI button
        // shows "晚餐" with 0 kcal logged and 0 suggested.
        val currentMeal = mealsProgress.firstOrNull { it.name == currentMealType }

        // 三环概览
        TriStateHeroCard(
            kcal = totalKcal, target = targetKcal,
            protein = totalProtein, tProtein = targetProtein,
            carbs = totalCarbs, tCarbs = targetCarbs,
            fat = totalFat, tFat = targetFat,
            extra9 = burnedKcal, extra10 = targetKcal,
            foodList = foodKcal.map { FoodItemV2(it.first, it.second) },
            exerciseList = exerciseRecords.map { e -> ExerciseItemV2(e.name, e.minutes, e.kcalBurned) },
            modifier = Modifier.fillMaxWidth(),
        )

        // AI 识别
        AIRecognizeButton(
            mealName = currentMeal?.name ?: "晚餐",
            kcal = currentMeal?.loggedKcal ?: 0.0,
            suggestedKcal = currentMeal?.suggestKcal ?: 0.0,
            onAdd = { showSourceSheet = true },
            modifier = Modifier.fillMaxWidth(),
        )

        // 快捷操作
        QuickGridV2(
            items = listOf(
                QuickItemV2(Icons.Default.Restaurant, "智能推荐", Color(0xFFF5EFE6), Color(0xFF9B7E54), { showSmartRec = true }),
                QuickItemV2(Icons.Default.MonitorWeight, "记体重", Color(0xFFF8E8ED), Color(0xFFB85A7A), { showWeightSheet = true }),
                QuickItemV2(Icons.Default.BarChart, "近7天报告", Color(0xFFE8F0F8), Color(0xFF4A7FB5), onReport),
                QuickItemV2(Icons.Default.History, "历史记录", Color(0xFFF0E8F4), Color(0xFF8E6BB8), onHistory),
            ),
            modifier = Modifier.fillMaxWidth(),
        )

        // 经期提示
        if (phaseNow != null) {
            // The period target starts from the profile goal again, not from targetKcal, though
            // both use the same NutritionGoals call when a profile exists.
            val periodGoal = NutritionGoals.targetKcal(profile ?: UserProfile())
            val delta = PeriodNutrition.kcalDelta(phaseNow)
            // Example: a goal of 1800 with a delta of +100 displays 1900.
            val periodTarget = (periodGoal + delta).roundToInt()
            Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(Color(0xFFFCECF1)).padding(16.dp)) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Falls back to the generic "经期模式" label when the phase has no home badge.
                        Text(PeriodNutrition.homeBadge(phaseNow) ?: "经期模式",
                            color = Color(0xFFB8436B), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        // The focus chip is drawn only when the phase has a nutrient focus.
                        PeriodNutrition.nutrientFocus(phaseNow)?.let {
                            Text(it,
                                modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.7f))
                                    .padding(horizontal = 8.dp, vertical = 3.dp),
                                color = Color(0xFFB8436B), fontSize = 11.sp)
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("今日目标", color = iOSSecondaryLabel, fontSize = 13.sp)
                        Text("$periodTarget", color = Color(0xFFB8436B), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        Text("kcal", color = iOSSecondaryLabel, fontSize = 13.sp)
                        // Positive deltas get an explicit "+"; negative deltas already carry their
                        // own minus sign, and a zero delta hides this note.
                        if (delta != 0) Text("（${if (delta > 0) "+" else ""}$delta 经期调整）", color = Color(0xFFB8436B), fontSize = 12.sp)
                    }
                    Text(PeriodNutrition.dietAdvice(phaseNow), color = FoodColors.darkGreen, fontSize = 13.sp, lineHeight = 19.sp)
                }
            }
        }

        // Row models are rebuilt only when records change. Each row captures its own record for
        // the delete action.
        val recordItems = remember(records) {
            records.map { r ->
                RecordItem(
                    id = r.id,
                    icon = {
                        Icon(
                            when (r.mealType) {
                                "早餐" -> Icons.Default.BreakfastDining
                                "午餐" -> Icons.Default.LunchDining
                                "晚餐" -> Icons.Default.DinnerDining
                                else -> Icons.Default.Egg
                            },
                            contentDescription = null, tint = FoodColors.primary,
                        )
                    },
                    main = buildString {
                        // A blank meal type drops the prefix, leaving only the time, e.g. "08:15"
                        // instead of "早餐 · 08:15".
                        if (r.mealType.isNotBlank()) append("${r.mealType} · ")
                        append(formatTime(r.createdAt))
                    },
                    value = "${r.kcalTotal.formatWhole()} kcal",
                    sub = listOf(
                        ItemsJson.parse(r.itemsJson).joinToString("、") { "${it.first} ${it.second.toDouble().formatWhole()}g" },
                        "蛋白 ${r.proteinG.formatWhole()}g · 脂肪 ${r.fatG.formatWhole()}g · 碳水 ${r.carbsG.formatWhole()}g",
                    ),
                    onDelete = { scope.launch { DeleteMealRecordAction(ctx, r, dao)() } },
                )
            }
        }

        // With records present the screen lists them; with none it shows the remaining-kcal card
        // and the meal plan instead, so the two views never appear together.
        if (records.isNotEmpty()) {
            Text("今日记录 · ${records.size} 笔", color = FoodColors.darkGreen, fontWeight = FontWeight.SemiBold)
            // Receives every record item; paging is left to PagedRecordCard.
            PagedRecordCard(recordItems)
        } else {
            // 剩余热量卡片 + 套餐模式（仅当今天无记录时显示）
            @Composable
            fun RemainingKcalCard(remainingKcal: Double) {
                // Local composables are declared inside this branch, so they exist only for it and
                // can read the enclosing screen's values.
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(Color.White).padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("今天还差 ", color = iOSSecondaryLabel, fontSize = 13.sp)
                    Text("${remainingKcal.formatWhole()} kcal", color = FoodColors.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(" · 三营养素待记录", color = iOSSecondaryLabel, fontSize = 12.sp)
                }
            }

            // Lists each planned meal with its foods, summed kcal and protein, plus a button that
            // logs the whole meal.
            @Composable
            fun TodayPlanCard(
                meals: List<MealPlanner.PlannedMeal>,
                currentMealType: String,
                onPickMeal: (MealPlanner.PlannedMeal) -> Unit,
                onRegenerate: () -> Unit,
            ) {
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White).padding(14.dp)) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically) {
                        Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
                            Box(Modifier.size(20.dp).clip(RoundedCornerShape(6.dp)).background(FoodColors.primary),
                                contentAlignment = Alignment.Center) {
                                Text("1", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                            }
                            Text("今日饮食计划", color = FoodColors.darkGreen, fontSize = 14.5.sp, fontWeight = FontWeight.ExtraBold)
                        }
                        // Tapping only raises the request; the plan changes because the caller
                        // bumps regenCount, which is a key of mealPlanList.
                        Text("↻ 换一换", modifier = Modifier.clickable { onRegenerate() },
                            color = FoodColors.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                    Spacer(Modifier.height(6.dp))
                    // The index is used only to decide whether a divider follows the row.
                    meals.forEachIndexed { i, meal ->
                        val kcal = meal.nutrition.sumOf { it.kcal }
                        val protein = meal.nutrition.sumOf { it.proteinG }
                        // The "下一餐" badge is shown only on the planned meal whose name equals the
                        // current hour's meal type.
                        val isNext = meal.name == currentMealType
                        Row(Modifier.fillMaxWidth().padding(vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(11.dp), verticalAlignment = Alignment.CenterVertically) {
                            val icon = when (meal.name) {
                                "早餐" -> Icons.Default.BreakfastDining
                                "午餐" -> Icons.Default.LunchDining
                                "晚餐" -> Icons.Default.DinnerDining
                                else -> Icons.Default.Egg
                            }
                            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = FoodColors.primary)
                            // Weight 1 lets the text column take all width left after the icon and
                            // the 30 dp add button.
                            Column(Modifier.weight(1f)) {
                                Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Text(meal.name, color = Color(0xFF1F2421), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                                    if (isNext) {
                                        Text("下一餐",
                                            modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(FoodColors.primary)
                                                .padding(horizontal = 7.dp, vertical = 2.dp),
                                            color = Color.White, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
                                    }
                                }
                                Text(
                                    meal.foods.joinToString(" · ") { "${it.name} ${it.grams.formatWhole()}g" } +
                                        " · 约 ${kcal.formatWhole()} kcal · 蛋白 ${protein.formatWhole()}g",
                                    color = iOSSecondaryLabel, fontSize = 11.5.sp,
                                )
                            }
                            // Picking passes the planned meal as is; the caller turns it into a
                            // MealRecord.
                            Box(Modifier.size(30.dp).clip(CircleShape).background(FoodColors.bg).clickable { onPickMeal(meal) },
                                contentAlignment = Alignment.Center) {
                                Text("＋", color = FoodColors.primary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                        // A divider goes between rows only, never after the last.
                        if (i != meals.lastIndex) {
                            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF2F4F3)))
                        }
                    }
                }
            }

            // Clamped at zero so an over-target day reads 0 instead of a negative number.
            val remainingKcal = (targetKcal - totalKcal).coerceAtLeast(0.0)
            RemainingKcalCard(remainingKcal)
            Spacer(Modifier.height(12.dp))
            // Receives the regenCount-keyed plan; once a picked meal shows up in records, this
            // branch is replaced by the record list.
            TodayPlanCard(
                meals = mealPlanList,
                currentMealType = currentMealType,
                onPickMeal = { meal ->
                    scope.launch {
                        // Stores the whole plan as one record under the planned meal's name, with
                        // nutrition summed over its foods and the current time as createdAt.
                        dao.insert(
                            MealRecord(
                                date = today,
                                mealType = meal.name,
                                itemsJson = ItemsJson.serialize(meal.foods.map { it.name to it.grams }),
                                kcalTotal = meal.nutrition.sumOf { it.kcal },
                                proteinG = meal.nutrition.sumOf { it.proteinG },
                                fatG = meal.nutrition.sumOf { it.fatG },
                                carbsG = meal.nutrition.sumOf { it.carbsG },
                                createdAt = System.currentTimeMillis(),
                            )
                        )
                    }
                },
                onRegenerate = { regenCount++ },
            )
        }
        Spacer(Modifier.height(8.dp))
    }

    // 拍照/相册选择弹窗
    if (showSourceSheet) {
        // Each choice hides this sheet first and then calls the outer callback inside sheetScope.
        RecognitionSourceSheet(
            onCamera = {
                showSourceSheet = false
                sheetScope.launch {
                    // An exception from onCamera is caught, and recording "camera" brings up the
                    // failure dialog with a retry aimed at the camera.
                    runCatching { onCamera() }.onFailure { recognizeError = "camera" }
                }
            },
            onPick = {
                showSourceSheet = false
                sheetScope.launch {
                    runCatching { onPick() }.onFailure { recognizeError = "album" }
                }
            },
            onDismiss = { showSourceSheet = false },
        )
    }

    // 智能推荐弹窗
    if (showSmartRec) {
        // Arguments are positional: both recommendations, dismiss, a food logger, an exercise
        // logger, then the favorite sets and toggles.
        SmartRecSheet(
            rec,
            exerciseRec,
            { showSmartRec = false },
            { name, grams ->
                scope.launch {
                    // Nutrition for the single chosen food is computed here, and the record is
                    // filed under sheetMeal, the meal the recommendation targeted.
                    val n = NutritionCalculator.compute(listOf(FoodItem(name, grams))).first()
                    dao.insert(
                        MealRecord(
                            date = today,
                            mealType = sheetMeal,
                            itemsJson = ItemsJson.serialize(listOf(name to grams)),
                            kcalTotal = n.kcal,
                            proteinG = n.proteinG,
                            fatG = n.fatG,
                            carbsG = n.carbsG,
                            createdAt = System.currentTimeMillis(),
                        )
                    )
                }
            },
            { name, minutes, kcal ->
                scope.launch {
                    // The kcal figure from the sheet is stored as given, without recomputation.
                    exerciseDao.insert(
                        ExerciseRecord(
                            date = today,
                            name = name,
                            minutes = minutes,
                            kcalBurned = kcal,
                            createdAt = System.currentTimeMillis(),
                        )
                    )
                }
            },
            favoriteFoods,
            onToggleFavoriteFood,
            favoriteExercises,
            onToggleFavoriteExercise,
        )
    }

    // 识别次数用完提示
    recognizeError?.let { src ->
        RecognizeFailedDialog(
            "今日AI 识别次数已用完",
            { recognizeError = null },
            { recognizeError = null },
            {
                // The error is cleared before retrying, so a fresh failure can set it again and
                // reopen the dialog.
                recognizeError = null
                // The error string picks the retry target: "album" reopens the picker and anything
                // else the camera; the same test picks the button label.
                if (src == "album") onPick() else onCamera()
            },
            if (src == "album") "去识别" else "去拍照",
        )
    }

    // 体重记录弹窗
    if (showWeightSheet) {
        // onWeightLogged is passed straight through as the save callback, receiving the raw
        // tempWeight in kg.
        WeightSheet(
            profile = profile,
            onDismiss = { showWeightSheet = false },
            onSave = onWeightLogged,
        )
    }
}

/**
 * A bottom sheet offering camera or album. Its entry and exit animations both run on one
 * Animatable shared by scrim and card.
 */
@Composable
private fun RecognitionSourceSheet(
    onCamera: () -> Unit,
    onPick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // 遮罩透明度 0→0.4 + 卡片 translateY 380→0
    val scrim = remember { Animatable(0f) }
    // Set by a background tap or either option; it is never reset, so the exit runs once.
    var closing by remember { mutableStateOf(false) }
    // Keyed on Unit, so the entry animation runs once when the sheet enters composition.
    LaunchedEffect(Unit) { scrim.animateTo(1f, tween(220)) }
    // 触屏点空白关闭：附带下层滑出效果后再 onDismiss
    LaunchedEffect(closing) {
        // The effect restarts whenever closing changes; the false start does nothing.
        if (closing) {
            // onDismiss is called only after the 180 ms fade-out finishes.
            scrim.animateTo(0f, tween(180))
            onDismiss()
        }
    }
    val interactionSource = remember { MutableInteractionSource() }
    // Scrim alpha is scrim.value × 0.4, e.g. 0.5 mid-animation gives 0.2. The null indication
    // suppresses the ripple on background taps.
    Box(Modifier.fillMaxSize()
        .background(Color.Black.copy(alpha = scrim.value * 0.4f))
        .clickable(interactionSource = interactionSource, indication = null) { closing = true }, contentAlignment = Alignment.BottomCenter) {
        // translationY is in pixels; at scrim 0.25 the card sits (1 − 0.25) × 380 = 285 px below
        // its resting spot.
        Column(Modifier.fillMaxWidth()
            .graphicsLayer { translationY = (1f - scrim.value) * 380f }
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Color.White.copy(alpha = 0.94f))
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // 拖动小横条
            Box(Modifier.align(Alignment.CenterHorizontally).width(36.dp).height(4.dp)
                .clip(CircleShape).background(Color(0xFFE5E5EA)))
            Text("选择识别方式", modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color(0xFF1C1C1E), fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top) {
                // A press starts the exit animation and calls onCamera in the same handler, so the
                // callback does not wait for the animation.
                Column(modifier = Modifier.weight(1f)
                    .clip(RoundedCornerShape(18.dp))
                    .background(FoodColors.primary.copy(alpha = 0.08f))
                    .pressableScale(0.97f) { closing = true; onCamera() }
                    .padding(vertical = 22.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(Modifier.size(52.dp).clip(RoundedCornerShape(16.dp))
                        .background(Brush.linearGradient(listOf(FoodColors.gradStart, FoodColors.gradEnd))),
                        contentAlignment = Alignment.Center) {
                        SFSymbol("camera.fill", tint = Color.White, size = 26.dp)
                    }
                    Text("拍照识别", color = Color(0xFF1C1C1E), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    Text("实时拍摄食物", color = Color(0xFF8E8E93), fontSize = 12.sp)
                }
                // Same as the camera tile, but it calls onPick.
                Column(modifier = Modifier.weight(1f)
                    .clip(RoundedCornerShape(18.dp))
                    .background(FoodColors.primary.copy(alpha = 0.08f))
                    .pressableScale(0.97f) { closing = true; onPick() }
                    .padding(vertical = 22.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(Modifier.size(52.dp).clip(RoundedCornerShape(16.dp))
                        .background(Brush.linearGradient(listOf(FoodColors.gradStart, FoodColors.gradEnd))),
                        contentAlignment = Alignment.Center) {
                        SFSymbol("photo.on.rectangle.angled", tint = Color.White, size = 26.dp)
                    }
                    Text("从相册选择", color = Color(0xFF1C1C1E), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    Text("导入已有图片", color = Color(0xFF8E8E93), fontSize = 12.sp)
                }
            }
            // A static tip row with no click handling.
            Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(FoodColors.bg)
                .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                SFSymbol("lightbulb.fill", tint = FoodColors.primary, size = 16.dp)
                Text("拍照时请保持光线充足、食物居中，识别准确率更高",
                    modifier = Modifier.weight(1f),
                    color = FoodColors.darkGreen, fontSize = 12.sp, lineHeight = 16.sp)
            }
        }
    }
}

// ════════ 体重记录弹窗 ════════
@Composable
internal fun WeightSheet(
    profile: UserProfile?,
    onDismiss: () -> Unit,
    onSave: (Double) -> Unit,
) {
    // Context is needed only to reach the weight DAO.
    val ctx = LocalContext.current
    val scrim = remember { Animatable(0f) }
    var closing by remember { mutableStateOf(false) }
    // Runs the same 220 ms entry and 180 ms exit as the source sheet, then calls onDismiss.
    LaunchedEffect(Unit) { scrim.animateTo(1f, tween(220)) }
    LaunchedEffect(closing) {
        if (closing) {
            scrim.animateTo(0f, tween(180))
            onDismiss()
        }
    }

    // 最近的体重记录
    var recentWeights by remember { mutableStateOf<List<WeightRecord>>(emptyList()) }
    // Reads the first emission of recent(7) once; later database changes do not refresh this list
    // while the sheet is open.
    LaunchedEffect(Unit) { recentWeights = AppDatabase.get(ctx).weightRecordDao().recent(7).first() }

    // 默认值：今日已记录体重 > 个人资料体重 > 65
    val sharedDate = remember { LocalDate.now().toString() }
    // Recomputed when recentWeights loads, so the default can move from the profile weight to
    // today's logged weight.
    val defaultWeight = remember(recentWeights) {
        // Priority: today's latest entry in list order, then the profile weight, then 65.0 kg.
        recentWeights.lastOrNull { it.date == sharedDate }?.kg ?: profile?.weightKg ?: 65.0
    }
    // Keyed on defaultWeight, so when the default changes the edited value resets to it.
    var tempWeight by remember(defaultWeight) { mutableStateOf(defaultWeight) }

    val sourceIA = remember { MutableInteractionSource() }
    // Tapping the scrim starts the exit animation, which ends in onDismiss.
    Box(Modifier.fillMaxSize()
        .background(Color.Black.copy(alpha = scrim.value * 0.4f))
        .clickable(interactionSource = sourceIA, indication = null) { closing = true }, contentAlignment = Alignment.BottomCenter) {
        Column(Modifier.fillMaxWidth()
            .graphicsLayer { translationY = (1f - scrim.value) * 380f }
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Color.White)
            .clickable(enabled = false) {}
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Box(Modifier.width(36.dp).height(4.dp).clip(CircleShape).background(Color(0xFFE5E5EA)))
            Text("记体重", color = Color(0xFF1C1C1E), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Bottom) {
                // 大字号实时值（0.1 精度）
                val shown = round(tempWeight * 10) / 10
                // Whole values get an explicit ".0"; otherwise one decimal is shown, e.g. 72.36 →
                // round(723.6) = 724 → 72.4.
                Text(
                    if (shown % 1.0 == 0.0) "${shown.toInt()}.0" else shown.toString(),
                    color = FoodColors.darkGreen, fontSize = 52.sp, fontWeight = FontWeight.Bold,
                    letterSpacing = (-1).sp,
                )
                Text("kg", modifier = Modifier.padding(bottom = 10.dp), color = iOSSecondaryLabel, fontSize = 16.sp)
            }

            // 减 / 加 0.5 kg
            Row(horizontalArrangement = Arrangement.spacedBy(28.dp), verticalAlignment = Alignment.CenterVertically) {
                // Each press steps by 0.5 kg with no bound, so the value can leave the slider's
                // 25–150 range.
                Box(Modifier.size(52.dp).clip(CircleShape).background(FoodColors.primary.copy(alpha = 0.12f))
                    .pressableScale(0.88f) { tempWeight -= 0.5 },
                    contentAlignment = Alignment.Center) {
                    SFSymbol("minus", tint = FoodColors.primary, size = 22.dp)
                }
                Text("0.5", color = iOSSecondaryLabel, fontSize = 12.sp)
                // Mirror of the minus button, adding 0.5 kg.
                Box(Modifier.size(52.dp).clip(CircleShape).background(FoodColors.primary.copy(alpha = 0.12f))
                    .pressableScale(0.88f) { tempWeight += 0.5 },
                    contentAlignment = Alignment.Center) {
                    SFSymbol("plus", tint = FoodColors.primary, size = 22.dp)
                }
            }

            // 体重轨道滑块
            val clamp = tempWeight.toFloat().coerceIn(25f, 150f)
            // The slider shows the value clamped to 25–150 kg; dragging writes back a value inside
            // that range.
            IOSSlider(
                value = clamp,
                onValueChange = { v -> tempWeight = v.toDouble() },
                valueRange = 25f..150f,
            )

            // 微型趋势折线
            if (recentWeights.size >= 2) {
                // Needs at least two points, since the x step divides by size − 1.
                Canvas(Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 4.dp)) {
                    val w = size.width; val h = size.height
                    val pad = 4f
                    val minKg = recentWeights.minOf { it.kg }; val maxKg = recentWeights.maxOf { it.kg }
                    // A minimum span of 0.5 kg avoids dividing by zero for a flat series and keeps
                    // tiny changes from filling the full height.
                    val span = (maxKg - minKg).coerceAtLeast(0.5)
                    val points = recentWeights.mapIndexed { i, r ->
                        val x = pad + i * ((w - 2 * pad) / (recentWeights.size - 1))
                        // y is inverted so heavier is higher: with 60 and 61 kg, 61 sits at the
                        // top pad and 60 at h − pad.
                        val y = pad + ((h - 2 * pad) * (1 - (r.kg - minKg) / span)).toFloat()
                        androidx.compose.ui.geometry.Offset(x, y)
                    }
                    // Joins the points in list order with straight segments, starting at the first
                    // point.
                    val path = androidx.compose.ui.graphics.Path().apply {
                        points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
                    }
                    drawPath(path, color = FoodColors.primary, style = androidx.compose.ui.graphics.drawscope.Stroke(2.5f))
                    points.forEach { drawCircle(FoodColors.primary, 3f, it) }
                }
                // 历史标签
                Text("近 ${recentWeights.size} 天 ${recentWeights.first().kg}→${recentWeights.last().kg} kg", color = iOSSecondaryLabel, fontSize = 11.sp)
            }
            // Reports the unrounded tempWeight, then plays the exit animation, which calls
            // onDismiss.
            IOSFilledButton("保存今日体重", { onSave(tempWeight); closing = true }, Modifier.fillMaxWidth())
        }
    }
}

/**
 * Blends each RGB channel linearly and leaves alpha at its default. t is not clamped here, so
 * callers must keep it within 0..1; t = 0.5 gives the channel midpoints.
 */
private fun lerpColor(start: Color, end: Color, t: Float): Color =
    Color(
        (end.red - start.red) * t + start.red,
        (end.green - start.green) * t + start.green,
        (end.blue - start.blue) * t + start.blue,
    )

/**
 * Formats epoch milliseconds as 24-hour HH:mm in the device's default time zone and locale.
 */
private fun formatTime(ts: Long): String =
    java.time.Instant.ofEpochMilli(ts).atZone(java.time.ZoneId.systemDefault()).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm", java.util.Locale.getDefault()))
