/*
 * Renders one page of a step-by-step profile questionnaire, picked by an integer page index,
 * inside an animated content transition. The caller owns every state holder passed to the class.
 * Each page's control writes its answer into one holder and then sets stepIdx to the constructor's
 * step plus one. When isMale is false there are ten pages (0–9) with cycle questions; otherwise
 * there are seven (0–6). The last page of either sequence passes all the gathered state to
 * saveProfile together with onChange.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.FoodColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the shared answer state for the whole questionnaire, so a page can be rebuilt from its
 * index alone without losing earlier answers.
 */
class OnboardingAnimatedContent(
    private val step: Int,
    private val context: Context,
    private val stepIdx: MutableIntState,
    private val ageValue: MutableIntState,
    private val heightValue: MutableIntState,
    private val weightValue: MutableIntState,
    private val bodyFatValue: MutableIntState,
    private val periodLength: MutableIntState,
    private val activityState: MutableIntState,
    private val cycleDays: MutableIntState,
    private val isMale: MutableState<Boolean?>,
    private val bodyFatKnown: MutableState<Boolean>,
    private val isMetric: MutableState<Boolean>,
    private val ratioValue: MutableState<Double>,
    private val lastPeriodDate: MutableState<String>,
    private val scope: CoroutineScope,
    private val onChange: (UserProfile) -> Unit,
) {
    /**
     * Draws the header and controls for page value; each advance writes step + 1, not value + 1,
     * so the page shown and the step passed in are expected to match.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, value: Int) {
        // Women get extra cycle-related steps before activity and goal
        val meta = if (isMale.value == false) when (value) {
            // The female sequence puts period length, cycle length and last-period date at indexes
            // 5–7, moving activity to 8; the else branch covers 9 and anything higher.
            0 -> StepMeta("👋", "先认识一下", "你是男生还是女生？只影响热量计算")
            1 -> StepMeta("🎂", "你多大了？", "只用来算代谢，随时可以改")
            2 -> StepMeta("📏", "多高呀？", "滚动选择你的身高")
            3 -> StepMeta("⚖️", "现在多重？", "别有压力，这只是起点")
            4 -> StepMeta("🔥", "知道体脂率吗？", "不确定就跳过，不影响使用")
            5 -> StepMeta("🌸", "经期持续多久？", "一般 4–7 天")
            6 -> StepMeta("📅", "月经周期多长？", "两次经期第一天间隔")
            7 -> StepMeta("🩸", "末次经期开始日", "用于推算当前周期阶段")
            8 -> StepMeta("🏃", "活动水平", "每周运动频率，影响每日总消耗")
            else -> StepMeta("🎯", "目标与运动", "减脂或增肌，以及运动消耗如何补偿")
        } else when (value) {
            // Used when isMale is true and also while it is still null, so before a gender is
            // picked, indexes 5 and 6 already show the activity and goal titles.
            0 -> StepMeta("👋", "先认识一下", "你是男生还是女生？只影响热量计算")
            1 -> StepMeta("🎂", "你多大了？", "只用来算代谢，随时可以改")
            2 -> StepMeta("📏", "多高呀？", "滚动选择你的身高")
            3 -> StepMeta("⚖️", "现在多重？", "别有压力，这只是起点")
            4 -> StepMeta("🔥", "知道体脂率吗？", "不确定就跳过，不影响使用")
            5 -> StepMeta("🏃", "活动水平", "每周运动频率，影响每日总消耗")
            else -> StepMeta("🎯", "目标与运动", "减脂或增肌，以及运动消耗如何补偿")
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative header icon containing gradient circle
            Box(
                modifier = Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.linearGradient(listOf(FoodColors.gradStart, FoodColors.darkGreen).map { it.copy(alpha = 0.85f) }),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The emoji from StepMeta sits centred in the 88 dp gradient circle, with both
                // gradient colours at 85% alpha.
                Text(meta.icon, fontSize = 42.sp)
            }
            Spacer(Modifier.height(20.dp))

            Text(
                meta.title,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                meta.sub,
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.75f),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(28.dp))

            // Controls wrapper; picker indices are offset by the first value of each range
            when (value) {
                0 -> Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // After a tap, the card is marked selected 280 ms later and stays visible for
                    // 180 ms before the page advances, 460 ms in all. Tapping twice launches two
                    // coroutines, each writing the same step + 1.
                    genderCard("👨", "男生", isMale.value == true, Modifier.weight(1f)) {
                        scope.launch {
                            delay(280); isMale.value = true; delay(180); stepIdx.value = step.inc()
                        }
                    }
                    genderCard("👩", "女生", isMale.value == false, Modifier.weight(1f)) {
                        scope.launch {
                            delay(280); isMale.value = false; delay(180); stepIdx.value = step.inc()
                        }
                    }
                }

                1 -> {
                    // The range 12..90 gives 79 labels, indexes 0–78; an age of 30 starts at index
                    // 18, and picking index 18 stores 18 + 12 = 30.
                    wheelPicker((12..90).map { "$it 岁" }, ageValue.value - 12,
                        { stepIdx.value = step.inc() },
                        { ageValue.value = it + 12 })
                    wheelHint()
                }

                2 -> {
                    // Heights 130..210 cm map to indexes 0–80; 170 cm is index 40.
                    wheelPicker(
                        (130..210).map { "$it cm" },
                        heightValue.value - 130,
                        { stepIdx.value = step.inc() },
                        { heightValue.value = it + 130 })
                    wheelHint()
                }

                3 -> {
                    // Weights 30..150 kg map to indexes 0–120; 70 kg is index 40.
                    wheelPicker((30..150).map { "$it kg" },
                        weightValue.value - 30,
                        { stepIdx.value = step.inc() },
                        { weightValue.value = it + 30 })
                    wheelHint()
                }

                4 -> {
                    // Confirming a value in the picker sets bodyFatKnown to true. The skip button
                    // below sets it to false but leaves bodyFatValue as it was.
                    wheelPicker((5..40).map { "$it %" }, bodyFatValue.value - 5,
                        { bodyFatKnown.value = true; stepIdx.value = step.inc() },
                        { bodyFatValue.value = it + 5 })
                    Spacer(Modifier.height(20.dp))
                    TextButton(
                        { bodyFatKnown.value = false; stepIdx.value = step.inc() },
                    ) { Text("跳过，我不确定") }
                }

                // Index 5 depends on gender: the female sequence asks for period length here, and
                // every other case shows the activity picker.
                5 -> if (isMale.value == false) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("经期持续", fontSize = 13.sp, color = MaterialTheme.colorScheme.outline)
                        // Period lengths 2..10 days; 5 days is index 3.
                        wheelPicker((2..10).map { "$it 天" }, periodLength.value - 2,
                            { stepIdx.value = step.inc() },
                            { periodLength.value = it + 2 })
                    }
                } else {
                    // Choosing an activity level both stores it and advances, so no separate
                    // confirm is needed.
                    activityLevelPicker(activityState.value) {
                        activityState.value = it; stepIdx.value = step.inc()
                    }
                }

                6 -> if (isMale.value == false) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("周期长度", fontSize = 13.sp, color = MaterialTheme.colorScheme.outline)
                        // Cycle lengths 21..45 days; a 28-day cycle is index 7.
                        wheelPicker((21..45).map { "$it 天" }, cycleDays.value - 21,
                            { stepIdx.value = step.inc() },
                            { days -> cycleDays.value = days + 21 })
                    }
                } else {
                    // For the male or unset sequence, index 6 is the final page. The unit toggle
                    // and ratio write straight into their holders, and only the completion
                    // callback saves.
                    goalStep(
                        isMetric.value,
                        ratioValue.value,
                        { isMetric.value = it },
                        { ratioValue.value = it },
                    ) {
                        // saveProfile gets the live state holders rather than their values, plus
                        // lastPeriodDate, periodLength and cycleDays, even though this sequence
                        // never asks for them.
                        saveProfile(context, scope, onChange, isMale, ageValue, heightValue, weightValue, bodyFatKnown, bodyFatValue, activityState, isMetric, ratioValue, lastPeriodDate, periodLength, cycleDays)
                    }
                }

                // An if without an else, so index 7 draws nothing below the header unless isMale
                // is false.
                7 -> if (isMale.value == false) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("末次经期开始日期", fontSize = 13.sp, color = MaterialTheme.colorScheme.outline)
                        // The last-period date is kept as a String; each change writes it at once,
                        // and the confirm callback only advances the page.
                        datePicker(
                            lastPeriodDate.value,
                            { stepIdx.value = step.inc() },
                            { lastPeriodDate.value = it })
                    }
                }

                // In the female sequence the activity picker moves here from index 5, and it
                // advances to the goal page in the same way.
                8 -> if (isMale.value == false) {
                    activityLevelPicker(activityState.value) {
                        activityState.value = it; stepIdx.value = step.inc()
                    }
                }

                // The final female page ends with the same saveProfile call as index 6 does in the
                // other sequence, so both entry points save the same set of fields.
                9 -> if (isMale.value == false) {
                    goalStep(
                        isMetric.value,
                        ratioValue.value,
                        { isMetric.value = it },
                        { ratioValue.value = it },
                    ) {
                        saveProfile(context, scope, onChange, isMale, ageValue, heightValue, weightValue, bodyFatKnown, bodyFatValue, activityState, isMetric, ratioValue, lastPeriodDate, periodLength, cycleDays)
                    }
                }

                else -> {}
            }
        }
    }
}
