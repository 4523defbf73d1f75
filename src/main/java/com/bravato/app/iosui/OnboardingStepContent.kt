/*
 * Renders the body of one onboarding step: a hero card whose icon, title and subtitle come from
 * stepMeta for the current gender and step, then the input for that step. Every input reads and
 * writes MutableState or MutableIntState holders passed in by the caller, so entered values live
 * outside this composable while AnimatedContent swaps steps. Most inputs advance by calling goNext
 * with steps and the direction and step holders. The goal step instead calls finish with the
 * store, onDone and every holder. Numbering depends on gender: when it is not false, step 5 is
 * activity and 6 the goal; when false, 5 to 7 collect period length, cycle length and last period
 * date, 8 is activity and 9 the goal.
 */
package com.bravato.app.iosui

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.KVStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Content of one onboarding step, shown inside the step AnimatedContent. */
@Composable
internal fun AnimatedContentScope.OnboardingStepContent(
    step: Int,
    steps: Int,
    store: KVStore,
    onDone: (Map<String, Any?>) -> Unit,
    genderDelegate: MutableState<Boolean?>,
    scope: CoroutineScope,
    stepDelegate: MutableIntState,
    lastDirectionDelegate: MutableIntState,
    ageDelegate: MutableIntState,
    heightCmDelegate: MutableIntState,
    weightKgDelegate: MutableIntState,
    bodyFatDelegate: MutableIntState,
    bodyFatSetDelegate: MutableState<Boolean>,
    periodLenDelegate: MutableIntState,
    activityDelegate: MutableIntState,
    cycleLenDelegate: MutableIntState,
    fatLossDelegate: MutableState<Boolean>,
    eatBackDelegate: MutableState<Double>,
    lastPeriodDelegate: MutableState<String>,
) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // hero card
                val gender = genderDelegate.value
                // stepMeta is given the gender as well as the step, so the same step number can
                // show different hero text in the two gender branches.
                val m = stepMeta(gender, step)
                Box(
                    modifier = Modifier
                        .size(88.dp)
                        .clip(CircleShape)
                        .background(Brush.linearGradient(BrandGradient.map { it.copy(alpha = 0.85f) })),
                    contentAlignment = Alignment.Center,
                ) { Text(m.icon, fontSize = 42.sp) }
                Spacer(Modifier.height(20.dp))
                Text(
                    m.title, fontSize = 28.sp, fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.3).sp, color = Color(0xFF101816),
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    m.sub, fontSize = 14.sp, color = FoodColors.darkGreen.copy(alpha = 0.75f),
                    textAlign = TextAlign.Center,
                )

                Spacer(Modifier.height(28.dp))

                // Steps 7, 8 and 9 draw only the header when gender is not false, because their
                // inputs sit inside a gender == false check.
                when (step) {
                    0 -> {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Each card's selected state is an exact comparison, so while gender
                            // is still null neither card shows as selected. The remembered handler
                            // is rebuilt only when scope or steps change; it can capture the
                            // holders directly because it writes through them rather than through
                            // copied values.
                            GenderCard("👨", "男生", (genderDelegate.value == true), Modifier.weight(1f),
                                remember(scope, steps) { {
                                    genderDelegate.value = true
                                    Haptics.tick()
                                    // This step runs goNext inside scope.launch, while every other
                                    // step calls goNext directly from its callback.
                                    scope.launch { goNext(steps, lastDirectionDelegate, stepDelegate) }
                                    // The explicit Unit makes the lambda return Unit instead of
                                    // the Job that launch returns.
                                    Unit
                                } })
                            GenderCard("👩", "女生", (genderDelegate.value == false), Modifier.weight(1f),
                                remember(scope, steps) { {
                                    genderDelegate.value = false
                                    Haptics.tick()
                                    scope.launch { goNext(steps, lastDirectionDelegate, stepDelegate) }
                                    Unit
                                } })
                        }
                    }
                    1 -> {
                        // A wheel index maps to an age by adding 12, so age 25 sits at index 13,
                        // whose label is "25 岁". The stored age must lie in 12..90 for the
                        // starting index to fall inside the list.
                        val items = (12..90).map { "$it 岁" }
                        // The first callback advances to the next step. The second writes the
                        // scrolled index back as a real age by adding the offset back on.
                        WheelPicker(items, ageDelegate.intValue - 12,
                            remember(steps) { { goNext(steps, lastDirectionDelegate, stepDelegate) } },
                            remember { { v: Int -> ageDelegate.intValue = v + 12 } })
                    }
                    2 -> {
                        // Height uses an offset of 130, so 170 cm is index 40 and index 80 is 210
                        // cm.
                        val items = (130..210).map { "$it cm" }
                        WheelPicker(items, heightCmDelegate.intValue - 130,
                            remember(steps) { { goNext(steps, lastDirectionDelegate, stepDelegate) } },
                            remember { { v: Int -> heightCmDelegate.intValue = v + 130 } })
                    }
                    3 -> {
                        // Weight uses an offset of 30, so 70 kg is index 40, and any scroll stores
                        // the index plus 30.
                        val items = (30..150).map { "$it kg" }
                        WheelPicker(items, weightKgDelegate.intValue - 30,
                            remember(steps) { { goNext(steps, lastDirectionDelegate, stepDelegate) } },
                            remember { { v: Int -> weightKgDelegate.intValue = v + 30 } })
                    }
                    4 -> {
                        // Body fat covers 5..40 percent with an offset of 5, so 20 % is index 15.
                        val items = (5..40).map { "$it %" }
                        WheelPicker(items, bodyFatDelegate.intValue - 5,
                            remember(steps) { {
                                // Confirming a value marks body fat as set before advancing, so
                                // finish receives the picked value together with the flag.
                                bodyFatSetDelegate.value = true
                                goNext(steps, lastDirectionDelegate, stepDelegate)
                            } },
                            remember { { v: Int -> bodyFatDelegate.intValue = v + 5 } })
                        Spacer(Modifier.height(20.dp))
                        IOSTextButton("不确定？跳过这一步 ›",
                            onClick = remember(steps) { {
                                // Skipping clears the flag but leaves the body fat value as it
                                // was; finish still receives both.
                                bodyFatSetDelegate.value = false
                                goNext(steps, lastDirectionDelegate, stepDelegate)
                            } })
                    }
                    5 -> {
                        val g = genderDelegate.value
                        // Only false takes the period branch; both true and null show the activity
                        // picker at this step.
                        if (g == false) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text("经期持续", fontSize = 13.sp, color = IOSSecondaryLabel)
                                // Period length covers 2..10 days with an offset of 2, so 5 days
                                // is index 3.
                                val periodItems = (2..10).map { "$it 天" }
                                WheelPicker(periodItems, periodLenDelegate.intValue - 2,
                                    remember(steps) { { goNext(steps, lastDirectionDelegate, stepDelegate) } },
                                    remember { { v: Int -> periodLenDelegate.intValue = v + 2 } })
                            }
                        } else {
                            // Choosing an activity level stores it and advances in one callback,
                            // so there is no separate confirm action on this step.
                            ActivityStepIOS(activityDelegate.intValue,
                                remember(steps) { { v: Int ->
                                    activityDelegate.intValue = v
                                    goNext(steps, lastDirectionDelegate, stepDelegate)
                                } })
                        }
                    }
                    6 -> {
                        val g = genderDelegate.value
                        if (g == false) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text("周期长度", fontSize = 13.sp, color = IOSSecondaryLabel)
                                // Cycle length covers 21..45 days with an offset of 21, so 28 days
                                // is index 7.
                                val cycleItems = (21..45).map { "$it 天" }
                                WheelPicker(cycleItems, cycleLenDelegate.intValue - 21,
                                    remember(steps) { { goNext(steps, lastDirectionDelegate, stepDelegate) } },
                                    remember { { v: Int -> cycleLenDelegate.intValue = v + 21 } })
                            }
                        } else {
                            // For gender not false this is the last step. The two setters only
                            // update the goal values without advancing, and the third callback
                            // completes onboarding.
                            GoalStepIOS(fatLossDelegate.value, eatBackDelegate.value,
                                remember { { v: Boolean -> fatLossDelegate.value = v } },
                                remember { { v: Double -> eatBackDelegate.value = v } },
                                remember(store, onDone) { {
                                    finish(store, onDone, genderDelegate, ageDelegate, heightCmDelegate, weightKgDelegate, bodyFatSetDelegate, bodyFatDelegate, activityDelegate, fatLossDelegate, eatBackDelegate, lastPeriodDelegate, cycleLenDelegate, periodLenDelegate)
                                } })
                        }
                    }
                    7 -> {
                        val g = genderDelegate.value
                        if (g == false) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text("末次经期开始日期", fontSize = 13.sp, color = IOSSecondaryLabel)
                                // The date is held as a String and handed to DateWheelPickerIOS
                                // unchanged. Its onChange only stores the new value, so leaving
                                // this step needs the button below.
                                val lastPeriodValue = lastPeriodDelegate.value
                                DateWheelPickerIOS(lastPeriodValue,
                                    onChange = remember { { v: String -> lastPeriodDelegate.value = v } })
                                Spacer(Modifier.height(6.dp))
                                // This button is the only way forward from the date step; goNext
                                // is called with the same arguments as on the other steps.
                                GradientActionButton("下一步", height = 44.dp,
                                    onClick = remember(steps) { { goNext(steps, lastDirectionDelegate, stepDelegate) } })
                            }
                        }
                    }
                    8 -> {
                        val g = genderDelegate.value
                        if (g == false) {
                            // In the gender false flow activity comes at step 8, after the three
                            // period questions, using the same store-and-advance callback as the
                            // step 5 version.
                            ActivityStepIOS(activityDelegate.intValue,
                                remember(steps) { { v: Int ->
                                    activityDelegate.intValue = v
                                    goNext(steps, lastDirectionDelegate, stepDelegate)
                                } })
                        }
                    }
                    9 -> {
                        val g = genderDelegate.value
                        if (g == false) {
                            // The goal step for gender false is at step 9 and is wired the same
                            // way as the step 6 version, ending in the same finish call.
                            GoalStepIOS(fatLossDelegate.value, eatBackDelegate.value,
                                remember { { v: Boolean -> fatLossDelegate.value = v } },
                                remember { { v: Double -> eatBackDelegate.value = v } },
                                remember(store, onDone) { {
                                    finish(store, onDone, genderDelegate, ageDelegate, heightCmDelegate, weightKgDelegate, bodyFatSetDelegate, bodyFatDelegate, activityDelegate, fatLossDelegate, eatBackDelegate, lastPeriodDelegate, cycleLenDelegate, periodLenDelegate)
                                } })
                        }
                    }
                }
        }
}
