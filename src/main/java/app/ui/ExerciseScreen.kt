/*
 * Shows today's exercise log and a catalog of exercises from which the user records a new entry.
 * ExerciseScreen observes the day's records from the DAO as state, maps them into RecordItem rows
 * for a paged card, and lists ExerciseCatalog.ALL as CatalogItem rows. Tapping a catalog row
 * resets the shared minutes state to 30 and sets the selected exercise, and a non-null selection
 * shows AddExerciseSheet over the screen. The sheet previews calories with ExerciseCatalog.kcal
 * and reports slider changes back. Recording inserts an ExerciseRecord in a coroutine and clears
 * the selection, which hides the sheet.
 */
@file:JvmName("ExerciseScreenKt")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.ActivityIcons.iconForActivity
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.Exercise
import com.bravato.app.data.ExerciseCatalog
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.FoodColors
import com.bravato.app.iosui.GradientActionButton
import com.bravato.app.iosui.IOSSecondaryLabel
import com.bravato.app.iosui.IOSSlider
import com.bravato.app.iosui.LargeTitle
import com.bravato.app.iosui.PagedRecordCard
import com.bravato.app.iosui.RecordItem
import com.bravato.app.iosui.formatWhole
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * Record rows take colors from this list by index, wrapping around, so with six colors the record
 * at index 6 gets the first color again.
 */
val palette = listOf(
    Color(0xFF00C389),
    Color(0xFF4FC3F7),
    Color(0xFFFFB74D),
    Color(0xFFEF5350),
    Color(0xFFAB47BC),
    Color(0xFF66BB6A)
)
@Composable
fun AddExerciseSheet(
    exercise: Exercise,
    bodyWeight: Double,
    initialMinutes: Float,
    onMinutesChange: (Float) -> Unit,
    onRecord: (Float) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on exercise, so selecting a different exercise recreates this state; the start value
    // is clamped to the slider's 10..120 range, e.g. 5 becomes 10 and 150 becomes 120.
    var minutes by remember(exercise) {
        mutableFloatStateOf(initialMinutes.coerceIn(10f, 120f))
    }
    // The preview is recomputed only when minutes or exercise change.
    val kcal =
        remember(minutes, exercise) { ExerciseCatalog.kcal(exercise, minutes.toDouble(), bodyWeight) }
    // A dimmed backdrop covers the whole screen with the sheet aligned to the bottom; a tap on the
    // backdrop dismisses the sheet.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.35f))
            .clickable { onDismiss() }, contentAlignment = Alignment.BottomCenter
    ) {
        // The empty clickable without indication takes taps on the sheet itself, so they do not
        // reach the backdrop's dismiss handler.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color(0xFFF2F2F7),
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp)
                .navigationBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(
            14.dp)
        ) {
            // A small rounded bar drawn at the top of the sheet; no gesture is attached to it.
            Box(
                Modifier
                    .width(40.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color(0xFFC7C7CC)))
            Text(
                exercise.name, color = Color(0xFF1C1C1E), fontSize = 20.sp, fontWeight = FontWeight.Bold
            )
            // toInt truncates the slider value, so 45.8 is shown as 45.
            Text(
                "${minutes.toInt()} 分钟", color = Color(0xFF1C1C1E), fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            IOSSlider(
                minutes,
                {
                    // Local state drives the label and kcal preview here, while onMinutesChange
                    // keeps the caller's copy in step.
                    minutes = it
                    onMinutesChange(it)
                },
                10f..120f,
                Modifier.fillMaxWidth()
            )
            Text(
                "预计消耗 ${formatWhole(kcal)} kcal",
                color = FoodColors.primary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.3.sp)
            Spacer(Modifier.height(8.dp))
            // Passes the current slider value out; the sheet does not close itself, the caller
            // decides by clearing its selection.
            GradientActionButton("记一笔") { onRecord(minutes) }
        }
    }
}

@Composable
fun CatalogItem(exercise: Exercise, onClick: () -> Unit) {
    // The press state of this source drives a spring back and forth between scale 1 and 0.97, with
    // damping ratio 1 so it does not bounce.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    val scale by androidx.compose.animation.core.animateFloatAsState(
        if (pressed) 0.97f else 1f,
        androidx.compose.animation.core.spring(1f, androidx.compose.animation.core.Spring.StiffnessMedium), label = "catalog")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .scale(scale)
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White.copy(alpha = 0.65f))
            .clickable(interactionSource = interaction, indication = null) { onClick() }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(iconForActivity(exercise.name), null, Modifier.size(20.dp), tint = FoodColors.primary)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(
                exercise.name, color = Color(0xFF101816), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Text(
                "MET ${exercise.met}", color = IOSSecondaryLabel, fontSize = 12.sp)
        }
        // The record button has its own interaction source, so it scales to 0.94 and dims to 85%
        // alpha on its own press; it calls the same onClick as the row.
        val btn = remember { MutableInteractionSource() }
        val btnPressed by btn.collectIsPressedAsState()
        val btnScale by androidx.compose.animation.core.animateFloatAsState(
            if (btnPressed) 0.94f else 1f,
            androidx.compose.animation.core.spring(1f, androidx.compose.animation.core.Spring.StiffnessHigh), label = "recordBtn")
        Box(
            Modifier
                .scale(btnScale)
                .clip(RoundedCornerShape(10.dp))
                .background(
                    FoodColors.primary.copy(alpha = if (btnPressed) 0.85f else 1f)
                )
                .clickable(interactionSource = btn, indication = null) { onClick() }
                .padding(horizontal = 12.dp, vertical = 8.dp), contentAlignment = Alignment.Center
        ) { Text("记录", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold) }
    }
}

@Composable
@JvmName("exerciseScreen")
fun ExerciseScreen(profile: UserProfile?) {
    val context = LocalContext.current
    // Remembered so the DAO is obtained once for this screen rather than on every recomposition.
    val dao = remember { AppDatabase.get(context).exerciseRecordDao() }
    val scope = rememberCoroutineScope()
    // The ISO date string is captured on first composition and used both to query records and to
    // stamp new ones.
    val date = remember { LocalDate.now().toString() }
    // The flow is collected with lifecycle awareness and starts as an empty list, so the header
    // shows the empty message until the first emission.
    val records by dao.byDate(date).collectAsStateWithLifecycle(
        initialValue = emptyList<ExerciseRecord>())
    val selected = remember {
        mutableStateOf<Exercise?>(null)
    }
    val minutes = remember {
        mutableFloatStateOf(30f)
    }
    // Falls back to 65.0 kg when there is no profile or it has no weight.
    val weight = profile?.weightKg ?: 65.0
    // Each record is rounded before summing, and kotlin.math.round rounds ties to even, so two
    // records of 10.5 kcal give 10 + 10 = 20, not 21.
    val totalKcal = records.sumOf { kotlin.math.round(it.kcalBurned) }
    // Rebuilt only when the records list changes; each item's delete lambda captures the scope,
    // context and DAO.
    val uiItems = remember(records) {
        records.mapIndexed { idx, record ->
            val dotColor = palette[(idx % palette.size).coerceAtLeast(0)]
            RecordItem(
                id = record.id,
                content = {
                    Icon(
                        iconForActivity(record.name),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = dotColor
                    )
                },
                name = record.name,
                minutesText = "${formatWhole(record.minutes)} 分钟",
                kcalText = "${formatWhole(record.kcalBurned)} kcal",
                onDelete = { scope.launch { DeleteExerciseRecordAction(context, record, dao).run() } },
                color = dotColor
            )
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The subtitle shows the record count and rounded total, or a no-exercise message when the
        // list is empty.
        LargeTitle(
            "运动",
            if (records.isNotEmpty()) "${records.size} 项 · ${formatWhole(totalKcal)} kcal" else "今天还没运动"
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The paged card of today's records is the first list item, followed by one row per
            // catalog exercise.
            item { PagedRecordCard(uiItems) }
            items(ExerciseCatalog.ALL) { exercise ->
                CatalogItem(exercise) {
                    // Minutes is reset to 30 before selecting, so every opening of the sheet
                    // starts at 30 regardless of the last slider value.
                    minutes.floatValue = 30f
                    selected.value = exercise
                }
            }
        }
    }

    // The sheet overlays the whole screen, outside the column layout
    selected.value?.let { exercise ->
        AddExerciseSheet(
            exercise = exercise,
            bodyWeight = weight,
            initialMinutes = minutes.floatValue,
            onMinutesChange = { minutes.floatValue = it },
            onRecord = { mins ->
                scope.launch {
                    // Calories are recomputed with the same formula the sheet previewed, from the
                    // minutes the sheet passed out; the selection is cleared right away without
                    // waiting for the insert to finish.
                    dao.insert(
                        ExerciseRecord(
                            createdAt = System.currentTimeMillis(),
                            date = date,
                            name = exercise.name,
                            minutes = mins.toDouble(),
                            kcalBurned = ExerciseCatalog.kcal(
                                exercise,
                                mins.toDouble(),
                                weight
                            )
                        )
                    )
                }
                selected.value = null
            },
            onDismiss = { selected.value = null }
        )
    }
}
