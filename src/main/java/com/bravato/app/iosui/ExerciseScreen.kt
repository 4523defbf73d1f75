/*
 * Renders the exercise screen: today's exercise records with a kcal total on top, then a catalog
 * of exercises below. Records are read from ExerciseStore for today's date key and re-read when
 * the store's version flow emits. Tapping a catalog row's button stores the chosen exercise in
 * addExercise, and that opens AddExerciseSheet. The sheet's slider previews the estimated kcal,
 * and recording it writes a new entry and clears addExercise so the sheet closes. The two
 * top-level functions at the end write a slider value into a MutableFloatState and redraw
 * CatalogItem with given arguments.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.Exercise
import com.bravato.app.data.ExerciseCatalog
import com.bravato.app.data.KVStore
import com.bravato.app.data.UserProfile
import com.bravato.app.store.ExerciseStore
import com.bravato.app.store.nowMillis
import com.bravato.app.store.todayKey
import app.ui.ActivityIcons
import kotlin.math.round

/**
 * Accent palette for exercise rows; positions are picked modulo its size, so a seventh record
 * reuses the first colour.
 */
private val EX_COLORS = listOf(
    Color(4278240137L),
    Color(4283417591L),
    Color(4294948685L),
    Color(4293874512L),
    Color(4289415100L),
    Color(4284922730L),
)

@Composable
public fun ExerciseScreen(
    store: KVStore,
    profile: UserProfile?,
    onBack: (() -> Unit)? = null,
): Unit {
    // Falls back to 65.0 kg when no profile weight is available, and the same value feeds both the
    // catalog rows and the sheet's kcal estimate.
    val weight = profile?.weightKg ?: 65.0
    val today = todayKey()
    val version by ExerciseStore.version.collectAsState()
    // Keyed on the date key and the collected version, so a version change or a new day re-reads
    // the list; otherwise the remembered list is reused across recompositions.
    val list = remember(today, version) { ExerciseStore.byDate(store, today) }
    // Each entry is rounded before summing, so 120.4 and 80.6 give 120 + 81 = 201 rather than the
    // rounded sum of 201.0 computed once.
    val totalKcal = list.sumOf { round(it.kcalBurned) }

    val exItems = remember(list) {
        list.mapIndexed { index, entry ->
            val color = EX_COLORS[(index % EX_COLORS.size).coerceAtLeast(0)]
            RecordItem(
                entry.id,
                { Icon(imageVector = ActivityIcons.iconForActivity(entry.name), contentDescription = null, modifier = Modifier.size(18.dp), tint = color) },
                entry.name,
                "${formatWhole(entry.minutes)} 分钟",
                "${formatWhole(entry.kcalBurned)} kcal",
                onDelete = {
                    ExerciseStore.delete(store, entry.id)
                    Haptics.tap()
                },
                iconTint = color,
            )
        }
    }

    // A non-null value means the add sheet is showing for that exercise; null hides it.
    var addExercise by remember { mutableStateOf<Exercise?>(null) }
    // Hoisted slider value, passed to the sheet as its starting minutes and updated as the slider
    // moves.
    var addMinutes by remember { mutableFloatStateOf(30f) }

    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The subtitle shows the entry count and the rounded kcal total, or the empty-day text
        // when there are no records today.
        LargeTitle(
            "运动",
            if (list.isNotEmpty()) "${list.size} 项 · ${formatWhole(totalKcal)} kcal" else "今天还没运动",
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item { Spacer(Modifier.height(8.dp)) }
                item {
                    Column {
                        // One row per record; the delete lambda reads the entry at index i from
                        // the same list the row was drawn from.
                        for (i in list.indices) {
                            RecordRow(
                                entry = list.get(i),
                                onDelete = {
                                    ExerciseStore.delete(store, list.get(i).id)
                                    Haptics.tap()
                                },
                            )
                        }
                    }
                }
                item { Spacer(Modifier.height(8.dp)) }
                // Rows are keyed by exercise name, so names in ExerciseCatalog.ALL must be unique,
                // because LazyColumn rejects duplicate keys.
                items(ExerciseCatalog.ALL, key = { it.name }) { ex ->
                    CatalogItem(
                        exercise = ex,
                        weight = weight,
                        onRecord = {
                            addMinutes = 30f
                            addExercise = ex
                        },
                    )
                }
            }
        }
    }

    // Copied into a local val because a delegated var cannot be smart-cast to non-null inside the
    // block.
    val ex = addExercise
    if (ex != null) {
        AddExerciseSheet(
            exercise = ex,
            weight = weight,
            sliderStart = addMinutes,
            onSliderChanged = { v -> addMinutes = v },
            onRecord = { minutes ->
                val kcal = ExerciseCatalog.kcal(ex, minutes.toDouble(), weight)
                ExerciseStore.add(store, ExerciseStore.Entry(ExerciseStore.nextId(store), nowMillis(), today, ex.name, minutes.toDouble(), kcal))
                addExercise = null
                Haptics.success()
            },
            onDismiss = { addExercise = null },
        )
    }
}

@Composable
private fun RecordRow(entry: ExerciseStore.Entry, onDelete: () -> Unit) {
    // Colour by record id, so it stays the same when other rows are deleted: id 1 gives 0, id 8
    // gives 7 % 6 = 1, and id 0 gives -1, which Kotlin's signed remainder keeps negative, so it is
    // clamped to 0.
    val i = (entry.id - 1L) % EX_COLORS.size
    val c = EX_COLORS.get((if (i < 0L) 0L else i).toInt())
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // A circular tinted badge uses the record's colour at low alpha behind the full-colour
        // icon.
        Box(modifier = Modifier.size(36.dp).clip(CircleShape).background(c.copy(alpha = 0.13f)), contentAlignment = Alignment.Center) {
            Icon(imageVector = ActivityIcons.iconForActivity(entry.name), contentDescription = null, modifier = Modifier.size(18.dp), tint = c)
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = entry.name, color = Color(0xFF101816), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = "${formatWhole(entry.minutes)} 分钟", color = IOSSecondaryLabel, fontSize = 12.sp)
        }
        Text(text = "${formatWhole(entry.kcalBurned)} kcal", color = c, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.width(8.dp))
        TrashButton(onDelete)
    }
}

@Composable
private fun AddExerciseSheet(
    exercise: Exercise,
    weight: Double,
    sliderStart: Float,
    onSliderChanged: (Float) -> Unit,
    onRecord: (Float) -> Unit,
    onDismiss: () -> Unit,
): Unit {
    // Keyed on exercise, so choosing another exercise reinitialises the value, and the start is
    // clamped to the slider range: 30 stays 30, 5 becomes 10, 150 becomes 120.
    var minutes by remember(exercise) { mutableFloatStateOf(sliderStart.coerceIn(10f, 120f)) }
    // Recomputed whenever minutes, exercise or weight changes, so the preview follows the slider
    // live.
    val kcal = remember(exercise, minutes, weight) { ExerciseCatalog.kcal(exercise, minutes.toDouble(), weight) }
    // Tapping the dimmed backdrop closes the sheet
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)).clickable { onDismiss() },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF2F2F7), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp)
                .navigationBarsPadding()
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Decorative grab handle at the top of the sheet.
            Box(modifier = Modifier.width(40.dp).height(4.dp).clip(RoundedCornerShape(2.dp)).background(Color(0xFFC7C7CC)))
            Text(text = exercise.name, color = Color(0xFF1C1C1E), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // toInt truncates the float minutes for display, so 45.7 shows as 45.
            Text(text = "${minutes.toInt()} 分钟", color = Color(0xFF1C1C1E), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // Each move updates the sheet's own value and also reports it to the parent through
            // onSliderChanged.
            IOSSlider(minutes, { v -> minutes = v; onSliderChanged(v) }, 10f..120f, Modifier.fillMaxWidth())
            Text(text = "预计消耗 ${formatWhole(kcal)} kcal", color = FoodColors.primary, fontSize = 28.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.3.sp)
            Spacer(modifier = Modifier.height(8.dp))
            // Passes the current float minutes upward; the parent then saves the entry and hides
            // the sheet.
            GradientActionButton("记一笔") { onRecord(minutes) }
        }
    }
}

@Composable
internal fun CatalogItem(exercise: Exercise, weight: Double, onRecord: () -> Unit): Unit {
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    val scale by animateFloatAsState(targetValue = if (pressed) 0.97f else 1.0f, animationSpec = spring(stiffness = 1500.0f, dampingRatio = 1.0f), label = "catalog")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .scale(scale)
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White.copy(alpha = 0.65f))
            .padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = ActivityIcons.iconForActivity(exercise.name), contentDescription = null, modifier = Modifier.size(20.dp), tint = FoodColors.primary)
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = exercise.name, color = Color(0xFF101816), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Text(text = "MET ${exercise.met}", color = IOSSecondaryLabel, fontSize = 12.sp)
        }
        // A separate interaction source drives only the record button's press feedback.
        val src = remember { MutableInteractionSource() }
        val pp by src.collectIsPressedAsState()
        // The record button uses a stiffer, critically damped spring than the row, so it shrinks
        // to 0.94 and recovers almost immediately.
        val s2 by animateFloatAsState(targetValue = if (pp) 0.94f else 1.0f, animationSpec = spring(stiffness = 10000.0f, dampingRatio = 1.0f), label = "recordBtn")
        Box(
            modifier = Modifier
                .scale(s2)
                .clip(RoundedCornerShape(10.dp))
                .background(FoodColors.primary.copy(alpha = if (pp) 0.85f else 1f))
                .clickable(interactionSource = src, indication = null) { onRecord() }
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "记录", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** The add sheet's slider callback: the minutes it starts from next time. */
fun setSliderValue(minutes: MutableFloatState, value: Float): Any {
    // Writes straight into the float state, so any composable reading it recomposes with the new
    // minutes.
    minutes.floatValue = value
    return Unit
}

/** Redraws [CatalogItem] with the same arguments (the Java restart lambda's target). */
@Composable
fun recomposeCatalogItem(exercise: Exercise, weight: Double, onRecord: () -> Unit, changed: Int): Any {
    // Forwards only the three content arguments; the changed flags are not used.
    CatalogItem(exercise, weight, onRecord)
    return Unit
}
