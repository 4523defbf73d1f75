/*
 * Composes a day-by-day meal plan screen. It streams the chosen day's meal records and all meal
 * records from the database as lifecycle-aware state, and builds a plan from the profile. The day
 * offset and a regeneration counter are local state. Changing either one changes the date string
 * or the plan cache key, so the day's records and the generated plan are recomputed. With no
 * profile, a fading prompt replaces the plan section. A record sheet, shown by showRecordSheet,
 * comes after the scrolling column. It receives recent foods taken from all records, plus the same
 * coroutine scope and DAO.
 */
@file:JvmName("PlanScreen")

package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.ItemsJson
import com.bravato.app.data.MealPlanner
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.FoodColors
import com.bravato.app.iosui.GlassCard
import com.bravato.app.iosui.GradientActionButton
import com.bravato.app.iosui.IOSSecondaryLabel
import com.bravato.app.iosui.LargeTitle
import com.bravato.app.iosui.PagedRecordCard
import com.bravato.app.iosui.RecordItem
import com.bravato.app.iosui.SFSymbol
import com.bravato.app.iosui.formatWhole
import com.bravato.app.iosui.pressableScale
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import suggest.RecentFood

@Composable
@JvmName("planScreen")
fun PlanScreen(
    profile: UserProfile?,
    onSetProfile: () -> Unit,
    onRecord: () -> Unit,
    showRecordSheet: Boolean,
    pendingItems: List<Pair<String, Double>>,
    onPendingItemsChange: (List<Pair<String, Double>>) -> Unit,
    onPickPhoto: () -> Unit,
    onTakePhoto: () -> Unit,
    recognizeStatus: String,
    onRecognize: () -> Unit,
    onDismissSheet: () -> Unit,
    mealType: String,
    onMealTypeChange: (String) -> Unit,
) {
    // This scope belongs to the composition, so coroutines that MealPlanCard or RecordSheet launch
    // in it are cancelled when PlanScreen leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The remember call has no keys, so the DAO is fetched once for as long as this composable
    // stays in the composition.
    val dao = remember { AppDatabase.get(context).mealRecordDao() }
    // 日期偏移，0=今天，-N=过去，+N=未来
    var dayOffset by remember { mutableIntStateOf(0) }
    // This counter is passed to MealPlanner.generate and is a key of the meals cache. Each tap on
    // the refresh card increments it, so the plan is generated again for the same profile and
    // date.
    var regenHint by remember { mutableIntStateOf(0) }
    // This is recomputed only when dayOffset changes. For example, an offset of -2 gives the date
    // two days before the day it was computed on.
    val viewDate = remember(dayOffset) { LocalDate.now().plusDays(dayOffset.toLong()) }
    // The ISO yyyy-MM-dd string is the query key for byDate and also a key of the plan cache.
    val viewDateStr = viewDate.toString()
    // 该日已记录的实吃
    val dayRecords by dao.byDate(viewDateStr).collectAsStateWithLifecycle(initialValue = emptyList())
    val totalKcal = dayRecords.sumOf { it.kcalTotal }

    val allDao = remember { AppDatabase.get(context).mealRecordDao() }
    // All records are read only to derive recentFoods for the record sheet.
    val allRecs by allDao.all().collectAsStateWithLifecycle(initialValue = emptyList())
    // 近 7 天吃过的食物，按名称去重后取前 8 个
    val recentFoods = remember(allRecs) {
        // Going back six days plus today gives a seven-day window. Comparing the strings works
        // only because ISO date strings sort in calendar order.
        val cutoff = LocalDate.now().minusDays(6).toString()
        // Newest records come first, so distinctBy keeps each food name's most recent amount. For
        // example, rice 150 g today and rice 200 g yesterday leave only rice 150 g, and at most 8
        // names survive.
        allRecs.filter { it.date >= cutoff }.sortedByDescending { it.createdAt }
            .flatMap { ItemsJson.parse(it.itemsJson) }.distinctBy { it.first }.take(8)
            .map { RecentFood(it.first, it.second) }
    }
    // 按资料、日期和重新生成次数缓存计划
    val meals = remember(profile, viewDateStr, regenHint) {
        // With no profile the plan is empty, so planTotal becomes 0.
        profile?.let { MealPlanner.generate(it, viewDateStr, regenHint) } ?: emptyList()
    }
    // The total adds kcal over every nutrition entry of every meal in the plan.
    val planTotal = meals.sumOf { meal -> meal.nutrition.sumOf { it.kcal } }
    val target = profile?.let { NutritionGoals.targetKcal(it) } ?: 2000.0

    // 日期显示：M月d日，今天另加标识
    val headerTitle = buildString {
        // The month and day are written without zero padding.
        append("${viewDate.monthValue}月${viewDate.dayOfMonth}日")
        if (dayOffset == 0) append(" · 今天")
    }

    // 滚动容器，底部留白
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
        LargeTitle("饮食计划", headerTitle)

        // 日期导航：前一天 / 当前日期 / 后一天，最多回看 3 天、前看 6 天
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // The offset is kept within -3..6. These flags only set the colour, and each click
            // handler checks the bound again, so a tap at a limit does nothing.
            val back3 = dayOffset > -3
            val canNext = dayOffset < 6
            Text("‹ 前一天", color = if (back3) FoodColors.darkGreen else Color(0xFFB9C6C0), fontSize = 14.sp, modifier = Modifier.clip(CircleShape).pressableScale(0.94f) { if (dayOffset > -3) dayOffset-- }.padding(horizontal = 10.dp, vertical = 6.dp))
            Text(headerTitle, modifier = Modifier.weight(1f), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            Text("后一天 ›", color = if (canNext) FoodColors.darkGreen else Color(0xFFB9C6C0), fontSize = 14.sp, modifier = Modifier.clip(CircleShape).pressableScale(0.94f) { if (dayOffset < 6) dayOffset++ }.padding(horizontal = 10.dp, vertical = 6.dp))
        }
        // This appears only away from today. Setting the offset to 0 recomputes viewDate and
        // therefore the records query and the plan.
        if (dayOffset != 0) Text("回到今天", color = IOSSecondaryLabel, fontSize = 12.sp, modifier = Modifier.align(Alignment.CenterHorizontally).clip(CircleShape).pressableScale(0.94f) { dayOffset = 0 }.padding(horizontal = 12.dp, vertical = 4.dp))

        // 该日已记录的实吃，分页卡片展示
        val items = remember(dayRecords) {
            // Creation times are shown as HH:mm in the system time zone. Each record's item JSON
            // is parsed into "name  grams" detail lines. The list is rebuilt only when a new
            // records list arrives.
            dayRecords.map { r ->
                RecordItem(id = r.id, content = { Text(r.mealType) }, title = "${r.mealType} · ${Instant.ofEpochMilli(r.createdAt).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))}", subtitle = "${formatWhole(r.kcalTotal)} kcal", details = ItemsJson.parse(r.itemsJson).map { "${it.first}  ${formatWhole(it.second)}g" }, selected = false, onClick = { })
            }
        }
        // There are three cases: if records exist, a total and a paged card are shown; if there
        // are none on a past day, a "no records" line is shown; if there are none today or on a
        // future day, nothing is shown.
        if (dayRecords.isNotEmpty()) {
            Text("当日记录 · ${formatWhole(totalKcal)} kcal", color = IOSSecondaryLabel, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 16.dp, top = 14.dp, bottom = 6.dp))
            PagedRecordCard(items, Modifier)
        }
        else if (dayOffset < 0) Text("当天无记录", color = IOSSecondaryLabel, fontSize = 13.sp, modifier = Modifier.padding(start = 16.dp, top = 14.dp, bottom = 6.dp))

        if (profile == null) {
            // 空态：渐现的资料引导
            val appear = remember { Animatable(0f) }
            // With the Unit key, the effect runs once each time this branch enters the
            // composition. It fades the alpha from 0 to 1 over 500 ms, replaying whenever the
            // profile goes from present back to null.
            LaunchedEffect(Unit) { appear.animateTo(1f, tween(500, easing = FastOutSlowInEasing)) }
            Column(
                Modifier.fillMaxWidth().padding(horizontal = 40.dp, vertical = 56.dp).graphicsLayer { alpha = appear.value },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 圆形渐变图标
                Box(Modifier.size(84.dp).clip(CircleShape).background(Brush.linearGradient(listOf(FoodColors.gradStart, FoodColors.gradEnd))), contentAlignment = Alignment.Center) {
                    SFSymbol("fork.knife", Color.White, 38.dp)
                }
                Spacer(Modifier.height(20.dp))
                Text("先完善资料", fontSize = 22.sp, fontWeight = FontWeight.Bold, color = Color(0xFF101816), letterSpacing = (-0.5).sp)
                Spacer(Modifier.height(8.dp))
                Text("根据性别、年龄、身高、体重计算基础代谢\n自动生成每日四餐计划", fontSize = 14.sp, color = IOSSecondaryLabel, textAlign = TextAlign.Center, lineHeight = 21.sp)
                Spacer(Modifier.height(24.dp))
                GradientActionButton("去完善资料", onClick = onSetProfile)
            }
        } else {
            // 计划热量合计 / 目标热量
            Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 14.dp), verticalAlignment = Alignment.Bottom) {
                // The plan total and the target are both rounded by formatWhole, so small
                // differences may not show.
                Text(formatWhole(planTotal), color = FoodColors.darkGreen, fontSize = 30.sp, fontWeight = FontWeight.Bold)
                Text(" / ${formatWhole(target)} kcal · 计划合计", color = IOSSecondaryLabel, fontSize = 13.sp, modifier = Modifier.padding(start = 6.dp, bottom = 5.dp))
            }

            // 每餐一张计划卡
            meals.forEach { meal ->
                GlassCard(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                    // Each card gets the shared scope, the DAO and the viewed date string, so its
                    // work is tied to the date being viewed.
                    MealPlanCard(meal, scope, dao, viewDateStr)
                }
            }

            Spacer(Modifier.height(10.dp))
            // 记一下 + 重新生成计划
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                GradientActionButton("记一下", modifier = Modifier.weight(1.6f), leading = { SFSymbol("plus", Color.White, 18.dp) }, onClick = onRecord)
                // Tapping the card bumps regenHint, which changes the key of the meals cache and
                // triggers a new generate call.
                GlassCard(Modifier.weight(1f).pressableScale { regenHint++ }) { with(RefreshButtonContent) { invoke() } }
            }
        }
    }

    // 记录面板：自底部滑入，带淡入淡出
    AnimatedVisibility(
        visible = showRecordSheet,
        enter = slideInVertically(spring(dampingRatio = 0.9f, stiffness = 340f)) { it } + fadeIn(),
        exit = slideOutVertically(spring(dampingRatio = 1f, stiffness = 500f)) { it } + fadeOut(),
    ) {
        // The pending items and meal type are hoisted to the caller. The sheet only reports
        // changes through the callbacks, so those callbacks must write the new values back for the
        // sheet to update.
        RecordSheet(
            profile = profile,
            onDismiss = onDismissSheet,
            items = pendingItems,
            onItemsChange = onPendingItemsChange,
            mealType = mealType,
            onMealTypeChange = onMealTypeChange,
            recentFoods = recentFoods,
            scope = scope,
            dao = dao,
            onPickPhoto = onPickPhoto,
            onTakePhoto = onTakePhoto,
            status = recognizeStatus,
            onRecognize = onRecognize,
            context = context,
        )
    }
}
