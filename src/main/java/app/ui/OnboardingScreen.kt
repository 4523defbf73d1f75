/*
 * Collects a new user's profile through a stepped flow and stores it. onboardingScreen keeps every
 * answer in remembered state with starting defaults and passes all of them, with the step count,
 * to OnboardingContent. saveProfile reads the same states, builds a UserProfile, saves it in a
 * coroutine and only then calls the completion callback. Choices are made on snapping wheelPicker
 * columns whose selected index comes from scroll position; datePicker combines three of them.
 */
@file:JvmName("OnboardingScreenKt2")

package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functions.OneArgFunction
import com.bravato.app.data.CyclePhase
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Onboarding (AppRoot while there is no profile): gender, age, height, weight, body fat, for women
 * period length, cycle length and last period start, then activity level and goal; 7 steps for
 * men, 10 for women. The last step saves the profile ([saveProfile]) and hands it to [onDone].
 */
@Composable
fun onboardingScreen(onDone: (UserProfile) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val step = remember { mutableIntStateOf(0) }
    // Starting answers before the user touches a wheel: age 25, 170 cm, 60 kg, 20% body fat, a
    // five-day period and a 28-day cycle.
    val age = remember { mutableIntStateOf(25) }
    val height = remember { mutableIntStateOf(170) }
    val weight = remember { mutableIntStateOf(60) }
    val bodyFat = remember { mutableIntStateOf(20) }
    val periodLength = remember { mutableIntStateOf(5) }
    val activity = remember { mutableIntStateOf(1) }
    val cycleDays = remember { mutableIntStateOf(28) }
    // Null until a gender card is tapped; the step count and saveProfile read it differently while
    // it is null.
    val isMale = remember { mutableStateOf<Boolean?>(null) }
    val bodyFatKnown = remember { mutableStateOf(false) }
    val fatLoss = remember { mutableStateOf(true) }
    val eatBackRatio = remember { mutableStateOf(0.5) }
    // Today as an ISO yyyy-MM-dd string, the same form datePicker parses and notifyDateChanged
    // emits.
    val lastPeriodDate = remember { mutableStateOf(LocalDate.now().toString()) }
    // The total is 10 only when isMale is explicitly false; before any choice it is 7, so the
    // count grows once female is picked.
    OnboardingContent(
        if (isMale.value == false) 10 else 7, context, step, age, height, weight, bodyFat, periodLength,
        activity, cycleDays, isMale, bodyFatKnown, fatLoss, eatBackRatio, lastPeriodDate, scope, onDone,
    )
}

/**
 * Builds the profile from the answers (body fat only when known, cycle fields only for women),
 * stores it in UserProfileStore and hands it to [onSaved].
 */
fun saveProfile(
    context: Context,
    scope: CoroutineScope,
    onSaved: (UserProfile) -> Unit,
    isMale: MutableState<Boolean?>,
    age: MutableIntState,
    height: MutableIntState,
    weight: MutableIntState,
    bodyFatKnown: MutableState<Boolean>,
    bodyFat: MutableIntState,
    activity: MutableIntState,
    fatLoss: MutableState<Boolean>,
    eatBackRatio: MutableState<Double>,
    lastPeriodDate: MutableState<String>,
    periodLength: MutableIntState,
    cycleLength: MutableIntState,
) {
    // A null gender counts as female here, so the cycle fields are filled in unless male was
    // chosen.
    val female = isMale.value != true
    // Wheel answers are whole numbers and become Doubles for height and weight; body fat stays
    // null unless the user said it is known.
    val profile = UserProfile(
        male = !female,
        age = age.intValue,
        heightCm = height.intValue.toDouble(),
        weightKg = weight.intValue.toDouble(),
        bodyFatPct = if (bodyFatKnown.value) bodyFat.intValue.toDouble() else null,
        activity = activity.intValue,
        fatLoss = fatLoss.value,
        eatBackRatio = eatBackRatio.value,
        cycleLengthDays = if (female) cycleLength.intValue else null,
        periodDays = if (female) periodLength.intValue else null,
        lastPeriodStart = if (female) lastPeriodDate.value else null,
    )
    // The callback runs only after save returns; if save throws, the coroutine fails and onSaved
    // is never called.
    scope.launch {
        UserProfileStore.save(context, profile)
        onSaved(profile)
    }
}

/** Reports the picked date as "yyyy-MM-dd". */
fun notifyDateChanged(onDateChanged: (String) -> Unit, year: MutableIntState, month: MutableIntState, day: MutableIntState) {
    // Zero-padding keeps the year at four digits and month and day at two, the same text form
    // LocalDate.toString produces.
    onDateChanged("%04d-%02d-%02d".format(year.intValue, month.intValue, day.intValue))
}

/** "n / N" is shown above; this is the segmented bar. A tap on a done segment goes back to it. */
@Composable
fun stepProgress(current: Int, onStep: (Int) -> Unit, total: Int) {
    Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Segments up to and including current are filled, but only earlier ones are clickable.
        // Example: current 2 fills segments 0 to 2 and lets only 0 and 1 jump back.
        repeat(total) { i ->
            Box(
                Modifier.weight(1f).height(4.dp).clip(RoundedCornerShape(2.dp))
                    .background(if (i <= current) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
                    .clickable(enabled = i < current) { onStep(i) },
            )
        }
    }
}

/**
 * Height of one wheel row in dp; the wheel is five rows tall with two rows of padding above and
 * below, so the first and last items can reach the middle row.
 */
private const val WHEEL_ROW_DP = 44f

/**
 * A wheel: five rows, snapping, the middle row is the choice. Scrolling reports the middle index
 * to [onSelect] with a haptic tick (ViewSyncCollectorJob); tapping the middle row confirms.
 */
@Composable
fun wheelPicker(
    items: List<String>,
    selectedIndex: Int,
    onConfirm: () -> Unit,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    // The selected index is clamped into the list, so an out-of-range value, such as a year older
    // than the list's last entry, opens on the nearest item.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex.coerceIn(0, items.size - 1))
    val rowPx = with(LocalDensity.current) { WHEEL_ROW_DP.dp.toPx() }
    val centered = remember(listState) {
        // The top visible row counts as centred until it has scrolled more than half a row away;
        // then the next index does. Example: at 88 px per row, an offset of 50 px gives
        // firstVisibleItemIndex + 1. derivedStateOf notifies only when that index changes.
        derivedStateOf { listState.firstVisibleItemIndex + if (listState.firstVisibleItemScrollOffset > rowPx / 2) 1 else 0 }
    }
    val view = LocalView.current
    // Keyed on listState and items, so a rebuilt item list, such as the day wheel after the month
    // changes, restarts the collector with a fresh copy of the list.
    LaunchedEffect(listState, items) { ViewSyncCollectorJob(centered, view, onSelect, ArrayList(items))() }
    val rows = SelectableItemContent(items, WHEEL_ROW_DP, onConfirm, centered)
    LazyColumn(
        modifier.height((WHEEL_ROW_DP * 5).dp),
        state = listState,
        contentPadding = PaddingValues(vertical = (WHEEL_ROW_DP * 2).dp),
        flingBehavior = rememberSnapFlingBehavior(listState),
    ) {
        items(items.size) { i -> with(rows) { Item(i) } }
    }
}

@Composable
fun wheelHint() {
    Text(
        "上下滑动选择，轻点中间一项进入下一步",
        modifier = Modifier.padding(top = 12.dp),
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.outline,
    )
}

/** Year, month and day wheels (DatePickerLambda keeps the day within the month). */
@Suppress("UNCHECKED_CAST")
@Composable
fun datePicker(date: String, onConfirm: () -> Unit, onChange: (String) -> Unit) {
    // Parsed once, since the remember has no key, so a later date argument does not reset the
    // wheels. mapNotNull drops non-numeric parts, which shifts the rest left: "x-03-05" gives year
    // 3 and month 5.
    val parts = remember { date.split("-").mapNotNull { it.toIntOrNull() } }
    val year = remember { mutableIntStateOf(parts.getOrNull(0) ?: LocalDate.now().year) }
    val month = remember { mutableIntStateOf(parts.getOrNull(1) ?: 1) }
    val day = remember { mutableIntStateOf(parts.getOrNull(2) ?: 1) }
    // Wraps onChange as a OneArgFunction for the wheel callbacks; remembered without a key, it
    // keeps the onChange from the first composition.
    val report = remember {
        object : OneArgFunction {
            override fun invoke(item: Any?): Any? { onChange(item as String); return Unit }
        }
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Years are listed newest first down to 1966, so the index is the current year minus the
        // chosen year; two years back is index 2.
        wheelPicker((LocalDate.now().year downTo 1966).map { "$it 年" }, LocalDate.now().year - year.intValue, onConfirm,
            DatePickerLambda(year, month, day, report, 0) as (Int) -> Unit, Modifier.weight(1.3f))
        wheelPicker((1..12).map { "$it 月" }, month.intValue - 1, onConfirm,
            DatePickerLambda(report, month, day, year) as (Int) -> Unit, Modifier.weight(1f))
        // The day list length follows the chosen year and month through CyclePhase.daysInMonth, so
        // a month change rebuilds this wheel.
        wheelPicker((1..CyclePhase.daysInMonth(year.intValue, month.intValue)).map { "$it 日" }, day.intValue - 1, onConfirm,
            DatePickerLambda(day, year, month, report, 2) as (Int) -> Unit, Modifier.weight(1f))
    }
}

@Composable
fun genderCard(emoji: String, label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    choiceBox(selected, modifier, onClick) {
        Text(emoji, fontSize = 44.sp)
        Spacer(Modifier.height(8.dp))
        Text(label, style = MaterialTheme.typography.titleMedium)
    }
}

@Composable
fun goalChoiceCard(title: String, subtitle: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    choiceBox(selected, modifier, onClick) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(4.dp))
        Text(subtitle, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.outline)
    }
}

@Composable
private fun choiceBox(selected: Boolean, modifier: Modifier, onClick: () -> Unit, content: @Composable () -> Unit) {
    // Selected cards get a tinted fill and a 2 dp primary border, others a faint 1 dp border.
    // Clipping before background keeps the fill rounded, and clickable before padding makes the
    // padding tappable.
    val shape = RoundedCornerShape(20.dp)
    val primary = MaterialTheme.colorScheme.primary
    Column(
        modifier.clip(shape)
            .background(if (selected) primary.copy(alpha = 0.14f) else MaterialTheme.colorScheme.surfaceVariant)
            .border(if (selected) 2.dp else 1.dp, if (selected) primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.2f), shape)
            .clickable(onClick = onClick)
            .padding(vertical = 20.dp, horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}

@Composable
fun eatBackChip(modifier: Modifier, text: String, onClick: () -> Unit, selected: Boolean) {
    val primary = MaterialTheme.colorScheme.primary
    Box(
        modifier.clip(RoundedCornerShape(18.dp))
            .background(if (selected) primary else MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Selected chips fill with the primary colour, so their text switches to onPrimary to stay
        // readable.
        Text(text, style = MaterialTheme.typography.labelLarge, color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface)
    }
}

@Composable
fun selectableRow(title: String, onClick: () -> Unit, selected: Boolean) {
    val primary = MaterialTheme.colorScheme.primary
    val shape = RoundedCornerShape(14.dp)
    // Unselected rows have a 0 dp border in the background colour, so only a selected row shows an
    // outline, plus the check mark.
    Row(
        Modifier.fillMaxWidth().clip(shape)
            .background(if (selected) primary.copy(alpha = 0.14f) else MaterialTheme.colorScheme.surfaceVariant)
            .border(if (selected) 2.dp else 0.dp, if (selected) primary else MaterialTheme.colorScheme.surfaceVariant, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        if (selected) Text("✓", color = primary)
    }
}

/** The activity levels (NutritionGoals.ACTIVITY_NAMES); a tap picks one and moves on. */
@Composable
fun activityLevelPicker(selected: Int, onPick: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each row's index is the activity value handed to onPick, and the row equal to selected
        // is highlighted.
        NutritionGoals.ACTIVITY_NAMES.forEachIndexed { i, name -> selectableRow(name, { onPick(i) }, i == selected) }
    }
}

/** Fat loss or muscle gain, how much exercise to eat back, then finish. */
@Composable
fun goalStep(fatLoss: Boolean, eatBackRatio: Double, onFatLoss: (Boolean) -> Unit, onRatio: (Double) -> Unit, onDone: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            goalChoiceCard("减脂", "每天吃得比消耗少一点", fatLoss, Modifier.weight(1f)) { onFatLoss(true) }
            goalChoiceCard("增肌", "每天吃得比消耗多一点", !fatLoss, Modifier.weight(1f)) { onFatLoss(false) }
        }
        Text("运动消耗吃回多少", style = MaterialTheme.typography.titleSmall)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Chips match by exact Double equality; 0.0, 0.5 and 1.0 are exact in binary, so any
            // other stored ratio highlights no chip.
            listOf(0.0 to "不吃回", 0.5 to "吃回一半", 1.0 to "全部吃回").forEach { (ratio, label) ->
                eatBackChip(Modifier.weight(1f), label, { onRatio(ratio) }, eatBackRatio == ratio)
            }
        }
        Spacer(Modifier.height(6.dp))
        GradientPillButton("完成，开始记录", onDone, false)
    }
}
