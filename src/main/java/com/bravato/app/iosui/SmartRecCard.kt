package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.SmartRecommender

/**
 * The smart-recommendation sheet of the home page: what to eat for the current meal within its
 * budget (or low-calorie rescue foods once it is over), and exercise that burns off an excess,
 * each with a one-tap "记一笔" and, when the caller keeps favourites, a star.
 */
@Composable
fun SmartRecSheet(
    foodRec: SmartRecommender.FoodRec,
    exerciseRec: SmartRecommender.ExerciseRec?,
    onDismiss: () -> Unit,
    onLogFood: (String, Double) -> Unit,
    onLogExercise: (String, Double, Double) -> Unit,
    favoriteFoods: Set<String>? = null,
    onToggleFavoriteFood: ((String) -> Unit)? = null,
    favoriteExercises: Set<String>? = null,
    onToggleFavoriteExercise: ((String) -> Unit)? = null,
) {
    // Slides up from 600 px below with a critically damped spring, as the login sheet does.
    BottomSheet(onDismiss, remember { Animatable(600f) }, Modifier.padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("智能推荐", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color(0xFF101816), modifier = Modifier.weight(1f))
            IOSTextButton("完成", color = FoodColors.darkGreen, onClick = onDismiss)
        }
        SmartRecSection(
            foodRec, exerciseRec, onLogFood, onLogExercise,
            favoriteFoods, onToggleFavoriteFood, favoriteExercises, onToggleFavoriteExercise,
            Modifier.heightIn(max = 520.dp).verticalScroll(rememberScrollState()),
        )
    }
}

/** The sheet's content: the meal's budget line, food suggestions, then exercise suggestions. */
@Composable
fun SmartRecSection(
    foodRec: SmartRecommender.FoodRec,
    exerciseRec: SmartRecommender.ExerciseRec?,
    onLogFood: (String, Double) -> Unit,
    onLogExercise: (String, Double, Double) -> Unit,
    favoriteFoods: Set<String>? = null,
    onToggleFavoriteFood: ((String) -> Unit)? = null,
    favoriteExercises: Set<String>? = null,
    onToggleFavoriteExercise: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            "${foodRec.mealType} · 预算 ${formatWhole(foodRec.budgetKcal)} kcal · 已吃 ${formatWhole(foodRec.eatenKcal)} kcal",
            color = IOSSecondaryLabel, fontSize = 13.sp,
        )
        // Over budget: the rescue foods replace the combo.
        val foods = if (foodRec.isOver) foodRec.rescue else foodRec.combo
        GlassCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    if (foodRec.isOver) "本餐已超 ${formatWhole(foodRec.overKcal)} kcal，可以换成这些" else "还可以吃 ${formatWhole(foodRec.remainingKcal)} kcal，推荐搭配",
                    fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = if (foodRec.isOver) Color(0xFFC77714) else FoodColors.darkGreen,
                )
                if (foods.isEmpty()) Text("暂无推荐", color = IOSSecondaryLabel, fontSize = 13.sp)
                foods.forEach { s ->
                    SmartRecRow(
                        s.name,
                        "${formatWhole(s.grams)} g · ${formatWhole(s.kcal)} kcal · 蛋白 ${formatWhole(s.proteinG)} g",
                        favoriteFoods?.contains(s.name) == true,
                        onToggleFavoriteFood?.let { t -> { t(s.name) } },
                    ) { onLogFood(s.name, s.grams) }
                }
            }
        }
        if (exerciseRec != null && exerciseRec.suggestions.isNotEmpty()) {
            GlassCard(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // overKcal of zero or less is the day's headroom, not an excess.
                    Text(
                        if (exerciseRec.overKcal > 0) "今天超出 ${formatWhole(exerciseRec.overKcal)} kcal，动一动消耗掉" else "今天还在目标内，保持活动",
                        fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = FoodColors.darkGreen,
                    )
                    exerciseRec.suggestions.forEach { e ->
                        SmartRecRow(
                            e.name,
                            "${formatWhole(e.minutes)} 分钟 · 消耗 ${formatWhole(e.kcalBurned)} kcal",
                            favoriteExercises?.contains(e.name) == true,
                            onToggleFavoriteExercise?.let { t -> { t(e.name) } },
                        ) { onLogExercise(e.name, e.minutes, e.kcalBurned) }
                    }
                }
            }
        }
    }
}

/** One suggestion: name and detail, an optional favourite star, and "记一笔" (44 dp: the button's padding leaves its label a whole line). */
@Composable
private fun SmartRecRow(name: String, detail: String, favorite: Boolean, onToggleFavorite: (() -> Unit)?, onLog: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(name, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = Color(0xFF1C1C1E))
            Text(detail, fontSize = 12.sp, color = IOSSecondaryLabel)
        }
        if (onToggleFavorite != null) {
            Text(
                if (favorite) "★" else "☆", fontSize = 20.sp, color = if (favorite) Color(0xFFFF9500) else IOSSecondaryLabel,
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { Haptics.tick(); onToggleFavorite() }.padding(6.dp),
            )
            Spacer(Modifier.width(4.dp))
        }
        GradientActionButton("记一笔", height = 44.dp, cornerRadius = 22.dp) {
            Haptics.success()
            onLog()
        }
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/**
 * The Java restart lambdas of the sheet and its section pass eleven arguments and one changed
 * int, which a @Composable function of that many parameters does not take (it gets two changed
 * ints), so these take the Composer themselves and run the composable through its JVM form.
 */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}

/** Redraws [SmartRecSection] with the same arguments (the Java restart lambda's target). */
fun recomposeSmartRecSection(
    foodRec: SmartRecommender.FoodRec, exerciseRec: SmartRecommender.ExerciseRec?,
    onLogFood: (String, Double) -> Unit, onLogExercise: (String, Double, Double) -> Unit,
    favoriteFoods: Set<String>?, onToggleFavoriteFood: ((String) -> Unit)?,
    favoriteExercises: Set<String>?, onToggleFavoriteExercise: ((String) -> Unit)?,
    modifier: Modifier, changed: Int, defaults: Int, composer: Composer, force: Int,
): Any {
    runComposable(composer) {
        SmartRecSection(foodRec, exerciseRec, onLogFood, onLogExercise, favoriteFoods, onToggleFavoriteFood, favoriteExercises, onToggleFavoriteExercise, modifier)
    }
    return Unit
}

/** Redraws [SmartRecSheet] with the same arguments (the Java restart lambda's target). */
fun recomposeSmartRecSheet(
    foodRec: SmartRecommender.FoodRec, exerciseRec: SmartRecommender.ExerciseRec?, onDismiss: () -> Unit,
    onLogFood: (String, Double) -> Unit, onLogExercise: (String, Double, Double) -> Unit,
    favoriteFoods: Set<String>?, onToggleFavoriteFood: ((String) -> Unit)?,
    favoriteExercises: Set<String>?, onToggleFavoriteExercise: ((String) -> Unit)?,
    changed: Int, defaults: Int, composer: Composer, force: Int,
): Any {
    runComposable(composer) {
        SmartRecSheet(foodRec, exerciseRec, onDismiss, onLogFood, onLogExercise, favoriteFoods, onToggleFavoriteFood, favoriteExercises, onToggleFavoriteExercise)
    }
    return Unit
}
