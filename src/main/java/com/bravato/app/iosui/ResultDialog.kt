/*
 * Shows a recognized meal as a bottom sheet where the user can change each food's grams, delete
 * foods with one-step undo, see progress against a daily calorie target, and then record the meal
 * or discard it. The meal's items are copied into `itemsState`, and every edit replaces that whole
 * list. Nutrition, rows and totals are then recomputed through `remember` keys, and the totals
 * drive the progress bar, the warnings and the save button label. Every way of closing goes
 * through `closeWith`, which stores one pending action and sets `closing`. A `LaunchedEffect` then
 * plays the exit animation, runs that action and calls `onDismiss`. The top-level helpers take the
 * composable's `MutableState` holders so they can change its state directly.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.NutritionCalculator
import app.form.RecognizedMeal
import app.form.FoodItem
import kotlin.math.abs

/**
 * 识别结果弹层：份量编辑与重算、删除带撤销、联动今日进度、建议，底部记入今日。
 */
@Composable
fun ResultDialog(
    meal: RecognizedMeal,
    adviceLoader: suspend () -> String?,
    onSave: Function1<List<FoodItem>, Unit>,
    onDismiss: Function0<Unit>,
    kcalTarget: Double? = null,
    photo: String? = null
) {
    // Keyed on `meal`, so a new meal resets the edited list to its recognized items; edits always
    // assign a new list, which is what makes the `remember(items)` blocks below recompute.
    val itemsState = remember(meal) { mutableStateOf(meal.items) }
    val items by itemsState
    // 每项额外脂肪克数（按 9 kcal/g 计入热量）
    val removedBy = remember { mutableStateMapOf<Int, Int>() }
    // Stays null until `adviceLoader` returns; a null or blank result leaves the advice section
    // hidden.
    var advice by remember(meal) { mutableStateOf<String?>(null) }
    // Holds only the most recent removal as (index, item); a second deletion overwrites it, so
    // earlier deletions can no longer be undone.
    val undoInfo = remember(meal) { mutableStateOf<Pair<Int, FoodItem>?>(null) }
    val undoTaken = remember { mutableStateOf(false) }
    // One value from 0 to 1 drives both the backdrop alpha (0 to 0.45) and the sheet's slide
    // (240dp down to its resting place).
    val enter = remember { Animatable(0.0f) }
    val closing = remember { mutableStateOf(false) }
    // A non-null value means a close has already started; `closeWith` checks this so that only the
    // first close request wins.
    val pendingAction = remember { mutableStateOf<Function0<Unit>?>(null) }
    LaunchedEffect(Unit, block = { enter.animateTo(1.0f, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 420.0f)) })
    // When `closing` turns true, this waits for the slide-out to finish, then runs the stored
    // action (for example the save), and only after that calls `onDismiss`.
    LaunchedEffect(closing.value, block = {
        if (closing.value) {
            enter.animateTo(0.0f, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 560.0f))
            (pendingAction.value)?.invoke()
            onDismiss()
        }
    })
    // Restarts whenever `meal` changes, and the loaded text replaces whatever advice was shown
    // before.
    LaunchedEffect(meal, block = { advice = adviceLoader.invoke() })
    // Results are matched to items by index; `getOrNull` below treats a missing entry as zero
    // nutrients.
    val nutrition = remember(items) { NutritionCalculator.compute(items) }
    // Each row pairs (kcal, protein, fat) with carbs and adds the item's extra fat grams `g`. For
    // example, 200 kcal and 5 g fat with g = 10 gives 290 kcal and 15 g fat.
    val rows = remember(items) { items.mapIndexed { i, it -> val r = nutrition.getOrNull(i)
    val g = (removedBy[i] ?: 0).toDouble()
    Triple(9.0 * g + (r?.kcal ?: 0.0), r?.proteinG ?: 0.0, (r?.fatG ?: 0.0) + g) to (r?.carbsG ?: 0.0) } }
    // Meal totals are the sums of the adjusted rows, so they include the extra fat that the
    // per-item cards leave out.
    val totals = remember(rows) { NutritionCalculator.Totals(rows.sumOf { it.first.first }, rows.sumOf { it.first.second }, rows.sumOf { it.first.third }, rows.sumOf { it.second }) }
    // A null target falls back to 2000 kcal.
    val target = kcalTarget ?: 2000.0
    // Share of the target, clamped to 0..100. For example, 600 kcal against 2000 gives 30, and
    // 2600 kcal gives 100 rather than 130.
    val pct = ((totals.kcal / target) * 100).coerceIn(0.0, 100.0)
    // Floored at zero, so a meal over the target shows 0 remaining instead of a negative number.
    val remaining = run { val r = (target - totals.kcal); if (r < 0) 0.0 else r }
    // True when the meal is more than 25% away from the target. With a 2000 target, anything
    // outside 1500..2500 counts, so a 600 kcal meal sets this flag.
    val overOrOff = abs(totals.kcal - target) > target * 0.25
    val over = totals.kcal > target
    // Only the exact string "low" turns on the low-confidence badge and hint.
    val lowConfidence = meal.confidence == "low"
    // Tapping the backdrop closes with an empty action, so nothing is saved.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = enter.value * 0.45f)).clickable(onClick = { closeWith(pendingAction, closing) {} }), contentAlignment = Alignment.BottomCenter) {
        // The sheet takes 92% of the height. The empty `detectTapGestures` below consumes taps
        // inside the sheet so they don't reach the backdrop's close handler.
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.92f).graphicsLayer {
            translationY = (1.0f - enter.value) * 240.dp.toPx()
        }.graphicsLayer {
            shadowElevation = 24.dp.toPx()
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            // The shadow takes the rounded shape without clipping the content; the background on
            // the next line draws the visible rounded corners.
            clip = false
        }.background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)).pointerInput(Unit) { detectTapGestures { } }.statusBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.width(40.dp).height(4.dp).clip(RoundedCornerShape(2.dp)).background(Color(0xFFC7C7CC)).padding(top = 12.dp))
            Spacer(modifier = Modifier.height(8.dp))
            // `weight(1)` gives the scrolling area all the space between the handle and the fixed
            // bottom bar, so the buttons stay on screen however long the list is.
            Column(modifier = Modifier.weight(1.0f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "识别结果", color = Color(0xFF1C1C1E), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Box(modifier = Modifier.weight(1.0f))
                    Box(modifier = Modifier.clip(RoundedCornerShape(9.dp)).background((if (lowConfidence) Color(0xFFFF9F0A) else FoodColors.primary).copy(alpha = 0.14f)).padding(horizontal = 8.dp, vertical = 3.dp)) {
                        // The low case uses its own wording; other levels are mapped by
                        // `confLabel` and get the confidence suffix.
                        Text(text = if (lowConfidence) "低置信·请核对" else (confLabel(meal.confidence) + "置信"), color = if (lowConfidence) Color(0xFFB25E00) else FoodColors.darkGreen, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    PhotoThumbnail(photo, Modifier.size(56.dp))
                    Column(modifier = Modifier.weight(1.0f)) {
                        Text(text = "已识别 ${items.size} 种食物", color = IOSSecondaryLabel, fontSize = 11.sp)
                        Text(text = d0(totals.kcal) + " kcal", color = FoodColors.darkGreen, fontSize = 22.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.3).sp)
                    }
                }
                meal.note?.let { note ->
                    Text(text = "✅ ${note}", color = FoodColors.darkGreen, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                }
                Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(FoodColors.bg).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(text = "今日计划进度", color = IOSSecondaryLabel, fontSize = 12.sp)
                        Text(text = d0(totals.kcal) + " / " + d0(target) + " kcal", color = FoodColors.darkGreen, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                    Box(modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)).background(Color(0xFFEDEDF0))) {
                        // Because `pct` is clamped, the fill fraction stays within 0..1, and the
                        // fill never overflows the track.
                        Box(modifier = Modifier.fillMaxWidth(fraction = (pct / 100).toFloat()).height(6.dp).clip(RoundedCornerShape(3.dp)).background(FoodColors.primary))
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(text = "本餐占目标 ${d0(pct)}%", color = IOSSecondaryLabel, fontSize = 11.sp)
                        Text(text = "距目标还差 ${d0(remaining)} kcal", color = IOSSecondaryLabel, fontSize = 11.sp)
                    }
                }
                // Red when the target is exceeded at all. Amber when the meal is well under it,
                // for example 600 of 2000. Nothing shows for a meal of 1500..2000.
                if (over || overOrOff) {
                    val warnBg = Color(if (over) 0xFFFDECEC else 0xFFFAEEDA)
                    val warnFg = Color(if (over) 0xFFD93025 else 0xFF7A4A00)
                    Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(warnBg).padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        Icon(imageVector = Icons.Filled.Warning, contentDescription = null, modifier = Modifier.size(15.dp), tint = warnFg)
                        // In the over case the figure shown is the excess, `totals.kcal - target`;
                        // in the amber case it is the floored `remaining`.
                        Text(text = (if (over) "本餐 ${d0(totals.kcal)} kcal，已超出今日目标 ${d0(totals.kcal - target)} kcal，建议控制后续餐次份量" else "本餐 ${d0(totals.kcal)} kcal，距今日目标还差 ${d0(remaining)} kcal，后续餐次注意补充营养"), modifier = Modifier.weight(1.0f), color = warnFg, fontSize = 12.sp, lineHeight = 18.sp)
                    }
                }
                if (lowConfidence) {
                    Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(FoodColors.bg).padding(12.dp)) {
                        Text(text = "置信度偏低，建议逐项核对食物名称与份量", color = FoodColors.darkGreen, fontSize = 12.sp)
                    }
                }
                // Both flags must be set; `undoRemoval` clears them together, which hides the bar.
                if (undoTaken.value && undoInfo.value != null) {
                    Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFF2C2C2A)).padding(horizontal = 14.dp, vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "已删除 ${undoInfo.value!!.second.name}", color = Color.White, fontSize = 12.sp)
                        Text(text = "撤销", modifier = Modifier.clickable(onClick = { undoRemoval(undoInfo, itemsState, undoTaken) }), color = Color(0xFF5DCAA5), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
                // Once every item is deleted, the list gives way to a retake button, which closes
                // the sheet without saving.
                if (items.isEmpty()) {
                    Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).border(width = 1.dp, color = Color(0xFFD8D8DC), shape = RoundedCornerShape(14.dp)).padding(22.dp), contentAlignment = Alignment.Center) {
                        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(text = "清单已清空", color = IOSSecondaryLabel, fontSize = 12.sp)
                            Box(modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(FoodColors.bg).clickable(onClick = { closeWith(pendingAction, closing) {} }).padding(horizontal = 16.dp, vertical = 8.dp)) {
                                Text(text = "重新拍一张", color = FoodColors.darkGreen, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                            }
                        }
                    }
                }
                else {
                    items.let { l ->
                        val n = l.size
                        var i = 0
                        while (i < n) {
                            // Each pass copies the index into a fresh `val`, so every card's
                            // lambdas keep their own position rather than sharing the loop
                            // variable.
                            val idx = i
                            val it = l[idx]
                            val r = nutrition.getOrNull(idx)
                            // Card figures come from `nutrition`, not `rows`, so they leave out
                            // the extra fat grams. A gram change replaces the list, which
                            // recomputes both nutrition and totals.
                            ResultFoodCard(it, r?.kcal ?: 0.0, r?.proteinG ?: 0.0, r?.fatG ?: 0.0, r?.carbsG ?: 0.0, NutritionCalculator.nutritionOf(it.name)?.kcal, { grams -> setGrams(itemsState, idx, grams) }, { removeItemAt(itemsState, idx, undoInfo, undoTaken) })
                            i++
                        }
                    }
                }
                Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(FoodColors.bg).border(width = 1.dp, color = Color(0xFFDCEFE6), shape = RoundedCornerShape(14.dp)).padding(14.dp)) {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom) {
                            Text(text = "本餐合计", color = Color(0xFF5B7A6E), fontSize = 13.sp)
                            Box(modifier = Modifier.width(6.dp))
                            Text(text = d0(totals.kcal) + " kcal", color = FoodColors.darkGreen, fontSize = 22.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.3).sp)
                        }
                        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFDCEFE6)))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            MacroCell("蛋白", d1(totals.proteinG), Modifier.weight(1.0f), MacroProteinColor)
                            MacroCell("脂肪", d1(totals.fatG), Modifier.weight(1.0f), MacroFatColor)
                            MacroCell("碳水", d1(totals.carbsG), Modifier.weight(1.0f), MacroCarbColor)
                        }
                        val adviceText = advice
                        // Advice that is null or blank leaves this section out entirely.
                        if (adviceText != null) {
                            if (adviceText.isNotBlank()) {
                                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                    Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                                        SFSymbol("lightbulb.fill", FoodColors.darkGreen, 13.dp)
                                        Text(text = "建议", color = FoodColors.darkGreen, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                                    }
                                    Text(text = adviceText, color = FoodColors.darkGreen, fontSize = 12.sp, lineHeight = 18.sp)
                                }
                            }
                        }
                    }
                }
            }
            // The first press of the discard button only arms this flag and changes the label; the
            // second press closes.
            val confirmDiscard = remember { mutableStateOf(false) }
            Row(modifier = Modifier.fillMaxWidth().background(Color.White).border(width = 1.dp, color = Color(0xFFE5E5EA), shape = RoundedCornerShape(0.dp)).navigationBarsPadding().padding(horizontal = 12.dp, vertical = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Box(modifier = Modifier.weight(1.0f).clip(RoundedCornerShape(12.dp)).background(Color.White).border(width = 1.dp, color = IOSSeparator, shape = RoundedCornerShape(12.dp)).pressableScale(0.96f, { discardOrConfirm(confirmDiscard, pendingAction, closing) }).padding(vertical = 13.dp), contentAlignment = Alignment.Center) {
                    Text(text = if (confirmDiscard.value) "确认放弃？" else "放弃", color = Color(0xFF3C3C43), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                }
                // The label shows the live meal total, so it follows every gram edit and deletion.
                IOSFilledButton("记入今日 · ${d0(totals.kcal)} kcal", { confirmSave(onSave, itemsState, pendingAction, closing) }, Modifier.weight(2.0f), listOf(Color(0xFF00C389), Color(0xFF0E7F63)))
            }
        }
    }
}
/** 只触发一次关闭：记下关闭动画结束后要执行的动作。 */
private fun closeWith(pending: MutableState<Function0<Unit>?>, closing: MutableState<Boolean>, action: Function0<Unit>) { if (pending.value == null) { pending.value = action; closing.value = true } }
/**
 * Reinserts the last removed item at its old position, clamped to the list size. For example, if
 * the item was at index 3 of a list now holding two items, it is appended at index 2. Both undo
 * flags are then cleared.
 */
fun undoRemoval(removed: MutableState<Pair<Int, FoodItem>?>, items: MutableState<List<FoodItem>>, undoTaken: MutableState<Boolean>) {
    removed.value?.let { (idx, item) ->
        val lst = items.value.toMutableList()
        lst.add(minOf(idx, lst.size), item)
        items.value = lst
    }
    removed.value = null
    undoTaken.value = false
}
/**
 * Records the index and item before filtering, and the filter builds a new list so the state
 * change triggers recomposition. Throws if `index` is outside the list.
 */
private fun removeItemAt(items: MutableState<List<FoodItem>>, index: Int, removed: MutableState<Pair<Int, FoodItem>?>, undoTaken: MutableState<Boolean>) {
    val o = items.value[index]
    removed.value = index to o
    items.value = items.value.filterIndexed { i, _ -> i != index }
    undoTaken.value = true
}
/**
 * Replaces only the item at `index` with a copy that has the new grams; all other items keep their
 * identity.
 */
private fun setGrams(items: MutableState<List<FoodItem>>, index: Int, grams: Double) {
    val updated = items.value.mapIndexed { i, it -> if (i == index) it.copy(grams = grams) else it }
    items.value = updated
}
/**
 * Two-step discard: the first call only sets `confirm`, and the second starts a close with no
 * action.
 */
fun discardOrConfirm(confirm: MutableState<Boolean>, pending: MutableState<Function0<Unit>?>, closing: MutableState<Boolean>) {
    if (!confirm.value) { confirm.value = true } else { closeWith(pending, closing) {} }
}
/**
 * Gives haptic feedback first. `onSave` reads `items.value` only when the pending action runs
 * after the exit animation, so it receives the list as it stands at that moment.
 */
private fun confirmSave(onSave: Function1<List<FoodItem>, Unit>, items: MutableState<List<FoodItem>>, pending: MutableState<Function0<Unit>?>, closing: MutableState<Boolean>) { Haptics.success(); closeWith(pending, closing) { onSave(items.value) } }
/**
 * Values other than high, medium and low are shown unchanged.
 */
private fun confLabel(s: String): String = when (s) { "high" -> "高"; "medium" -> "中"; "low" -> "低"; else -> s }

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** The dialog's empty callbacks (nothing to do after close / on confirm). */
fun emptyActionAfterClose(): Any = Unit

fun emptyConfirmAction(): Any = Unit

/** Redraws [ResultDialog] with the same arguments (the Java restart lambda's target). */
@Composable
fun resultDialogRestart(meal: RecognizedMeal, adviceLoader: suspend () -> String?, onSave: (List<FoodItem>) -> Unit, onDismiss: () -> Unit, kcalTarget: Double?, photo: String?, changed: Int, flags: Int): Any {
    // Calls `ResultDialog` with its six arguments and returns `Unit` as `Any` for callers that
    // expect an object result.
    ResultDialog(meal, adviceLoader, onSave, onDismiss, kcalTarget, photo)
    return Unit
}
