/*
 * Builds Compose pieces for a home screen: a gradient button that reports taps through onAdd, a
 * calorie ring that gently pulses beside three nutrient bars, a card that switches between that
 * nutrient view and food and exercise grids, and a row of quick-entry icons. Callers pass in plain
 * numbers, lists and callbacks. The only state kept here is the breathing timer, the card's mode
 * index and its drag offset. The file-private colors at the top are shared by every component. The
 * functions at the end are thin wrappers that either compose one of these views or repeat a
 * drawing or layer step on a scope they are given, always returning Unit typed as Any.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.ui.ActivityIcons
import app.ui.FoodIcons
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.sin

// ========== Home v2 组件 ==========

private val green = Color(0xFF1A7F4B)
private val green2 = Color(0xFF4AA96B)
private val greenDeep = Color(0xFF0F5E36)
private val ink = Color(0xFF1F2421)
private val sub = Color(0xFF6B7570)
private val line = Color(0xFFECEEED)
private val cardBg = Color(0xFFFFFFFF)
/**
 * barGrey is the full-circle track behind both progress rings, while barTrack is the background of
 * the nutrient bars.
 */
private val barGrey = Color(0xFFEEF1F0)
private val barTrack = Color(0xFFF0F0F0)

/** AI 识别食物按钮 */
@Composable
fun AIRecognizeButton(
    mealName: String,
    kcal: Double,
    suggestedKcal: Double,
    onAdd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background and clickable, so the gradient and the touch ripple both keep
    // the rounded corners. Padding comes after clickable, so the padded area also responds to
    // taps.
    Box(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(listOf(green, greenDeep)))
            .clickable(onClick = onAdd)
            .padding(vertical = 13.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("✨", fontSize = 15.sp)
                Text(
                    "拍照记录这餐",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 15.sp,
                )
            }
            // Any positive logged kcal is shown with the first prefix. Zero or a negative value
            // falls back to suggestedKcal with the second prefix. For example, kcal 0 and
            // suggestedKcal 650 shows 650 with the suggestion wording.
            val kcalTxt = if (kcal > 0) kcal.fmt0() else suggestedKcal.fmt0()
            Text(
                "$mealName · ${if (kcal > 0) "已记录 " else "建议 "}${kcalTxt} kcal",
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * 呼吸环组件：进度圆环 + 周期性轻微缩放
 * breathT 在 0..2.4 之间循环，约 2.4s 一个周期
 */
@Composable
private fun BreathRing(value: Double, target: Double, label: String) {
    // The check is inclusive, so value 2000 with target 2000 already switches the ring to the
    // over-target color.
    val isOver = value >= target
    val ringColor = if (isOver) Color(0xFFE2553B) else green2

    // 呼吸计时：0..2.4
    val breathT = remember { mutableFloatStateOf(0f) }
    // With key Unit the loop starts once when the ring enters composition and is cancelled when it
    // leaves. When it comes back, remember starts breathT again at 0.
    LaunchedEffect(Unit) {
        // 约 30fps 刷新
        while (true) {
            // Each 33 ms tick adds 0.033, about one unit per second. After 73 ticks the sum is
            // about 2.409, which exceeds 2.4, so it resets to 0 and gives a cycle of roughly 2.4
            // s.
            breathT.floatValue = (breathT.floatValue + 0.033f).let { if (it > 2.4f) 0f else it }
            delay(33)
        }
    }
    // 仅用 graphicsLayer 做很轻微的缩放
    val pulse = 1f + (sin((breathT.floatValue / 2.4f) * 2f * PI.toFloat()) * 0.012f)

    // pulse is computed in the composable body from breathT, so each tick recomposes this function
    // and hands a new scale to the layer below.
    Box(modifier = Modifier.size(90.dp), contentAlignment = Alignment.Center) {
        Canvas(
            modifier = Modifier
                .size(90.dp)
                .graphicsLayer {
                    // The layer scales around its center by default, so the ring grows and shrinks
                    // in place without changing the 90 dp layout size. pulse stays within
                    // 0.988..1.012; at breathT 0.6 the sine is sin(π/2) = 1, giving 1.012.
                    scaleX = pulse
                    scaleY = pulse
                },
        ) {
            // Stroke width here is in pixels, not dp, so the ring looks thinner on denser screens.
            val stroke = Stroke(13f, cap = StrokeCap.Round)
            // Angles follow Compose's convention, where 0° points to 3 o'clock and sweeps run
            // clockwise, so -90° starts both arcs at 12 o'clock.
            drawArc(barGrey, -90f, 360f, false, style = stroke)
            // The ratio is clamped to 0..1, so a value above target draws a full circle and never
            // wraps past it.
            val percent = (value / target).coerceIn(0.0, 1.0).toFloat()
            // Progress at or below 2 % draws no arc. For example, 30 of 2000 is 0.015, so only the
            // grey track shows.
            if (percent > 0.02f) {
                drawArc(ringColor, -90f, 360f * percent, false, style = stroke)
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The numbers are drawn on top of the Canvas but outside its graphicsLayer, so the
            // text does not pulse with the ring.
            Text(value.fmt0(), color = ink, fontWeight = FontWeight.Bold, fontSize = 26.sp)
            Text("/ ${target.fmt0()} kcal", color = sub, fontSize = 10.sp)
            Text(label, color = sub, fontSize = 9.sp, modifier = Modifier.padding(top = 2.dp))
        }
    }
}

/** 摄入热量模式：呼吸环 + 营养素 */
@Composable
private fun CalorieNutriView(
    kcal: Double, kcalT: Double,
    p: Double, pT: Double,
    c: Double, cT: Double,
    f: Double, fT: Double,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        // The ring keeps its fixed 90 dp. weight(1f) on the column gives the three nutrient rows
        // all the remaining width after the 18 dp gap.
        BreathRing(kcal, kcalT, "摄入热量")
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            NutriRowV2("蛋白质", p, pT)
            NutriRowV2("碳水", c, cT)
            NutriRowV2("脂肪", f, fT)
        }
    }
}

/** 运动条目：图标 + 名称 + 消耗热量/时长 */
@Composable
internal fun ExerciseChip(v: ExerciseItemV2) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFFF4F6F5)).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Icon(
            imageVector = ActivityIcons.iconForActivity(v.name),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = green,
        )
        // Cells are a third of the card width, so long names are cut to one line with an ellipsis
        // instead of growing the chip.
        Text(v.name, fontSize = 12.sp, color = ink, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Burned kcal and minutes both go through fmt0 and are joined on one line.
        Text("${v.kcalBurned.fmt0()} kcal · ${v.minutes.fmt0()} 分钟", fontSize = 10.sp, color = sub)
    }
}

/** 运动列表模式：三列网格显示名称+热量，超出时内部滚动 */
@Composable
private fun ExerciseListView(list: List<ExerciseItemV2>) {
    androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxSize(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The header count comes from list.size, so it shows 0 when the list is empty.
        Text("今日运动 · ${list.size} 项", fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = ink, modifier = Modifier.padding(bottom = 8.dp))
        // An empty list shows a centered hint instead of an empty grid.
        if (list.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("今天还没运动，动一动吧", fontSize = 13.sp, color = sub)
            }
        } else {
            // 每行3个
            val cell = 3
            // The grid scrolls inside the space its parent gives it. LazyVerticalGrid throws if it
            // is measured with infinite height, for example inside another vertical scroll. In
            // TriStateHeroCard the height is bounded to contentH.
            LazyVerticalGrid(
                columns = GridCells.Fixed(cell),
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Without a key, items are identified by position, so inserting at the front
                // shifts every chip's identity.
                itemsIndexed(list) { _, v ->
                    ExerciseChip(v)
                }
            }
        }
    }
}

/** 食物条目：图标 + 名称 + 热量 */
@Composable
internal fun FoodChip(v: FoodItemV2) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFFF4F6F5)).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Icon(
            imageVector = FoodIcons.iconForFood(v.name),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = green,
        )
        Text(v.name, fontSize = 12.sp, color = ink, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Only kcal is shown for food; there is no duration line as the exercise chip has.
        Text("${v.kcal.fmt0()} kcal", fontSize = 10.sp, color = sub)
    }
}

/** 食物列表模式：三列网格显示名称+热量，超出时内部滚动 */
@Composable
private fun FoodListView(list: List<FoodItemV2>) {
    // Same layout as ExerciseListView, with food chips and the food wording.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("今日食物 · ${list.size} 种", fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = ink, modifier = Modifier.padding(bottom = 8.dp))
        if (list.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("今天还没吃东西，拍张照记录吧", fontSize = 13.sp, color = sub)
            }
        } else {
            // 三列 + 内部滚动
            androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
                columns = androidx.compose.foundation.lazy.grid.GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Here too, items have no key and are identified by index.
                itemsIndexed(list) { _, v ->
                    FoodChip(v)
                }
            }
        }
    }
}

/** 热量卡：呼吸环 + 三项营养素 */
@Composable
fun HeroCalorieCardV2(
    kcal: Double, target: Double,
    protein: Double, tProtein: Double,
    carbs: Double, tCarbs: Double,
    fat: Double, tFat: Double,
    modifier: Modifier = Modifier,
) {
    // Same inclusive over-target rule as BreathRing: kcal equal to target already uses the
    // over-target color.
    val isOver = kcal >= target
    val ringColor = if (isOver) Color(0xFFE2553B) else green2

    // 呼吸计时：0..2.4
    val breathT = remember { mutableFloatStateOf(0f) }
    // This is an independent copy of BreathRing's timer, so this card pulses on its own clock.
    LaunchedEffect(Unit) {
        while (true) {
            breathT.floatValue = (breathT.floatValue + 0.033f).let { if (it > 2.4f) 0f else it }
            delay(33)
        }
    }
    // Scale ranges from 0.988 to 1.012 over each roughly 2.4 s cycle, as in BreathRing.
    val pulse = 1f + (sin((breathT.floatValue / 2.4f) * 2f * PI.toFloat()) * 0.012f)

    Box(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(18.dp)).background(cardBg)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(90.dp), contentAlignment = Alignment.Center) {
                Canvas(
                    modifier = Modifier
                        .size(90.dp)
                        .graphicsLayer {
                            scaleX = pulse
                            scaleY = pulse
                        },
                ) {
                    val stroke = Stroke(13f, cap = StrokeCap.Round)
                    drawArc(barGrey, -90f, 360f, false, style = stroke)
                    // If kcal is far above target, the ratio is clamped and the arc draws as a
                    // full circle.
                    val percent = (kcal / target).coerceIn(0.0, 1.0).toFloat()
                    if (percent > 0.02f) {
                        drawArc(ringColor, -90f, 360f * percent, false, style = stroke)
                    }
                }
                // Unlike BreathRing, the center shows only the value and the target, with no label
                // line.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(kcal.fmt0(), color = ink, fontWeight = FontWeight.Bold, fontSize = 26.sp)
                    Text("/ ${target.fmt0()} kcal", color = sub, fontSize = 10.sp)
                }
            }
            // Protein, carbs and fat rows share the width left beside the 90 dp ring.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                NutriRowV2("蛋白质", protein, tProtein)
                NutriRowV2("碳水", carbs, tCarbs)
                NutriRowV2("脂肪", fat, tFat)
            }
        }
    }
}

/** 营养素行：名称 + 数值，下方进度条（超过 80% 转红） */
@Composable
private fun NutriRowV2(label: String, value: Double, target: Double) {
    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(label, color = ink, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Text("${value.fmt0()}g / ${target.fmt0()}g", color = sub, fontSize = 12.sp)
        }
        Box(
            modifier = Modifier.fillMaxWidth().height(7.dp).clip(RoundedCornerShape(4.dp)).background(barTrack),
            contentAlignment = Alignment.TopStart,
        ) {
            // A target of 0 or below yields an empty bar instead of dividing by zero. Otherwise
            // the ratio is clamped to 0..1.
            val ratio = if (target > 0) (value / target).coerceIn(0.0, 1.0).toFloat() else 0f
            // Because ratio is capped at 1, nutriRedAt only receives 0.8..1.0 from here, so its t
            // stays within 0..0.5. For example, 90 g of 100 g gives 0.9 and t = 0.25.
            val barColor = if (ratio < 0.8f) green2 else nutriRedAt(ratio)
            // fillMaxWidth(ratio) fills that fraction of the track's width. Clipping again keeps
            // the fill's ends rounded inside the clipped track.
            Box(
                modifier = Modifier.fillMaxWidth(ratio).fillMaxHeight().clip(RoundedCornerShape(4.dp)).background(barColor),
            )
        }
    }
}

/** 快捷入口：各入口水平均分 */
@Composable
fun QuickGridV2(items: List<QuickItemV2>, modifier: Modifier = Modifier) {
    // An empty items list leaves an empty row.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        // width(0.dp) plus weight(1f) gives each entry an equal share of the row regardless of its
        // label's length. The whole column, icon and label together, is the click target calling
        // q.onClick.
        items.forEach { q ->
            Column(
                modifier = Modifier.width(0.dp).weight(1f).clickable(onClick = q.onClick),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each entry supplies its own circle background and icon tint through bg and tint.
                Box(
                    modifier = Modifier.size(52.dp).clip(CircleShape).background(q.bg),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(imageVector = q.icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = q.tint)
                }
                Text(q.label, fontSize = 12.sp, color = ink, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/** 三态 HeroCard：摄入热量+营养素 / 食物记录 / 运动记录
 * - 左右滑动或点击底部指示点切换模式
 */
@Composable
fun TriStateHeroCard(
    kcal: Double, target: Double,
    protein: Double, tProtein: Double, carbs: Double, tCarbs: Double, fat: Double, tFat: Double,
    extra9: Double, extra10: Double,
    foodList: List<FoodItemV2> = emptyList(),
    exerciseList: List<ExerciseItemV2> = emptyList(),
    modifier: Modifier = Modifier,
) {
    // 模式：0=摄入热量 1=食物 2=运动
    val mode = remember { mutableStateOf(0) }
    // 滑动偏移量：手指动多少卡片就移多少
    val dragX = remember { mutableFloatStateOf(0f) }
    val scope = rememberCoroutineScope()
    // Density is read during composition so the gesture block can convert the dp threshold to
    // pixels.
    val density = LocalDensity.current

    // All three modes share this fixed height, so switching modes never changes the card's size,
    // and the lazy grids get a bounded height.
    val contentH = 160.dp

    // Same card frame as HeroCalorieCardV2: rounded clip, white background, 16 dp padding.
    Box(modifier = modifier.fillMaxWidth()
        .clip(RoundedCornerShape(18.dp)).background(cardBg)
        .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ===== 三态内容区：固定高度，滑动实时跟随手指 offset =====
            Box(
                modifier = Modifier.fillMaxWidth().height(contentH)
                    .graphicsLayer {
                        // dragX is read inside the layer block, so each drag step only updates the
                        // layer's translation and does not recompose the content.
                        translationX = dragX.floatValue
                    }
                    .pointerInput(Unit) {
                        // The threshold is 60 dp in pixels. At density 3.0 that is 180 px, so the
                        // drag must end more than 180 px from its start to change mode.
                        val swipeThresholdPx = with(density) { 60.dp.toPx() }
                        // The pointerInput key is Unit, so this block is not restarted on
                        // recomposition. It always sees the latest mode and offset because it
                        // reads and writes them through the state objects.
                        detectHorizontalDragGestures(
                            onDragStart = { dragX.floatValue = 0f },
                            onHorizontalDrag = { _, delta ->
                                dragX.floatValue += delta
                            },
                            onDragEnd = {
                                when {
                                    // A left swipe moves to the next mode. coerceIn stops at 2
                                    // instead of wrapping, so swiping left on the exercise view
                                    // changes nothing.
                                    dragX.floatValue < -swipeThresholdPx -> mode.value = (mode.value + 1).coerceIn(0, 2)
                                    // A right swipe goes back one mode. At mode 0 the clamp keeps
                                    // it at 0. In every case dragX is then set back to 0, so the
                                    // content snaps back without animation.
                                    dragX.floatValue > swipeThresholdPx -> mode.value = (mode.value - 1).coerceIn(0, 2)
                                }
                                dragX.floatValue = 0f
                            },
                        )
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                // 切换动画只用 fade（滑动跟手由 graphicsLayer 实时偏移）
                androidx.compose.animation.Crossfade(
                    targetState = mode.value,
                    animationSpec = androidx.compose.animation.core.tween(
                        durationMillis = 280,
                    ),
                    label = "heroMode",
                ) { m ->
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // During the 280 ms fade both the old and the new mode are composed. After
                        // it, the old content leaves composition, so a BreathRing that leaves
                        // loses its timer and restarts at 0 when mode 0 returns.
                        when (m) {
                            // Only mode 0 uses the numeric arguments. Modes 1 and 2 show only the
                            // lists.
                            0 -> CalorieNutriView(kcal, target, protein, tProtein, carbs, tCarbs, fat, tFat)
                            1 -> FoodListView(foodList)
                            else -> ExerciseListView(exerciseList)
                        }
                    }
                }
            }

            // The dots sit below the fixed-height content box and outside its graphicsLayer, so
            // they stay still while the content is dragged.
            Spacer(modifier = Modifier.height(12.dp))

            // ===== 底部指示点（3个）居中 =====
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping a dot sets mode directly to its index, so it can jump from 0 to 2 in one
                // step, unlike swiping.
                for (i in 0 until 3) {
                    // The active dot uses greenDeep and the others use line, so exactly one dot is
                    // highlighted for modes 0, 1 and 2.
                    val active = i == mode.value
                    Box(
                        modifier = Modifier.size(8.dp).clip(CircleShape)
                            .background(if (active) greenDeep else line)
                            .clickable { mode.value = i },
                    )
                    // The spacer is added only after the first two dots, giving two 6 dp gaps
                    // between three dots.
                    if (i < 2) Spacer(modifier = Modifier.width(6.dp))
                }
            }
        }
    }
}

/** 营养素超标颜色：比例 0.8→1.2 从浅红过渡到深红 */
private fun nutriRedAt(ratio: Float): Color {
    // Ratios map linearly onto 0..1 and are clamped. Ratio 0.8 gives t = 0 and the start color;
    // 1.2 or more gives t = 1 and the end color.
    val t = ((ratio - 0.8f) / 0.4f).coerceIn(0f, 1f)
    val from = Color(0xFFF2857C)
    val to = Color(0xFFE2553B)
    // Each channel is blended separately with the same t, and alpha is kept opaque.
    return Color(
        red = from.red + (to.red - from.red) * t,
        green = from.green + (to.green - from.green) * t,
        blue = from.blue + (to.blue - from.blue) * t,
        alpha = 1f,
    )
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [ExerciseChip] with the same arguments (the Java restart lambda's target). */
@Composable
fun exerciseChipRestart(v: ExerciseItemV2, changed: Int): Any {
    // The changed argument is not read; the chip is composed from v alone, and Unit is returned
    // typed as Any.
    ExerciseChip(v)
    return Unit
}

/** Redraws [FoodChip] with the same arguments (the Java restart lambda's target). */
@Composable
fun foodChipRestart(v: FoodItemV2, changed: Int): Any {
    // Like exerciseChipRestart, changed is ignored and only v reaches FoodChip.
    FoodChip(v)
    return Unit
}

/** Redraws [QuickGridV2] with the same arguments (the Java restart lambda's target). */
@Composable
fun renderQuickGrid(items: List<QuickItemV2>, modifier: Modifier, changed: Int, flags: Int): Any {
    // Neither changed nor flags is read. Only items and modifier are passed on, so the caller must
    // supply the modifier explicitly, since there is no default here.
    QuickGridV2(items, modifier)
    return Unit
}

/** Redraws the exercise / food list views with the same list (the Java restart lambdas' targets). */
@Composable
fun renderExerciseList(list: List<ExerciseItemV2>, changed: Int): Any {
    // Only the list is used; changed is ignored.
    ExerciseListView(list)
    return Unit
}

/**
 * Composes the food list view from the list alone, ignores changed and returns Unit typed as Any.
 */
@Composable
fun renderFoodList(list: List<FoodItemV2>, changed: Int): Any {
    FoodListView(list)
    return Unit
}

/** The lists' grid content: one chip per item. */
fun addExerciseItems(items: List<ExerciseItemV2>, scope: LazyGridScope): Any {
    // This registers the same index-identified chip items as the exercise grid's body. It must be
    // called while the grid's content block is being built on that scope.
    scope.itemsIndexed(items) { _, v -> ExerciseChip(v) }
    return Unit
}

/**
 * Registers one FoodChip per entry on the given grid scope, identified by index, the same way
 * FoodListView's grid does.
 */
fun addFoodItems(items: List<FoodItemV2>, scope: LazyGridScope): Any {
    scope.itemsIndexed(items) { _, v -> FoodChip(v) }
    return Unit
}

/** The breathing rings' drawing: grey track, then the progress arc from 2 % on ([ringColor] packed). */
fun drawBreathArc(value: Double, target: Double, ringColor: Long, scope: DrawScope): Any {
    // The stroke, track and start angle match the rings' Canvas blocks, so whatever this draws
    // looks the same as the composed rings.
    val stroke = Stroke(13f, cap = StrokeCap.Round)
    scope.drawArc(barGrey, -90f, 360f, false, style = stroke)
    // As in the rings, the ratio is clamped to 0..1 and nothing beyond the track is drawn at 2 %
    // or below.
    val percent = (value / target).coerceIn(0.0, 1.0).toFloat()
    // ringColor must hold the bits of a Color's packed value reinterpreted as a Long, not a plain
    // ARGB integer. toULong keeps those bits unchanged for the Color constructor.
    if (percent > 0.02f) scope.drawArc(Color(ringColor.toULong()), -90f, 360f * percent, false, style = stroke)
    return Unit
}

/**
 * Draws the hero card's ring by delegating unchanged to drawBreathArc, since both rings draw the
 * same way.
 */
fun drawCalorieArc(kcal: Double, target: Double, ringColor: Long, scope: DrawScope): Any =
    drawBreathArc(kcal, target, ringColor, scope)

/** The rings' breathing scale. */
fun scaleBreathRing(pulse: Float, scope: GraphicsLayerScope): Any {
    // Scaling both axes by the same factor keeps the ring circular. The layer's default center
    // origin makes it pulse in place.
    scope.scaleX = pulse
    scope.scaleY = pulse
    return Unit
}

/**
 * Applies the hero card ring's pulse by delegating to scaleBreathRing with the same scale factor.
 */
fun scaleHeroRing(pulse: Float, scope: GraphicsLayerScope): Any = scaleBreathRing(pulse, scope)

/** The tri-state card follows the finger: its layer is offset by the drag. */
fun translateHeroMode(dragX: MutableFloatState, scope: GraphicsLayerScope): Any {
    // The offset is read when the layer block runs, so it follows the latest drag value that the
    // gesture handler wrote.
    scope.translationX = dragX.floatValue
    return Unit
}
