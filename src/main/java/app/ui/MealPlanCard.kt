/*
 * Renders one planned meal as a card. A header shows the meal name and its total kcal, followed by
 * a row for each food with its icon, gram weight and a pressable chip. Pressing the chip passes
 * the food, the meal and the caller's scope, DAO and date through unchanged to onFoodEaten.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bravato.app.data.MealPlanner
import com.bravato.app.data.MealRecordDao
import com.bravato.app.iosui.FoodColors
import com.bravato.app.iosui.formatWhole
import com.bravato.app.iosui.iOSSecondaryLabel
import com.bravato.app.iosui.pressableScale

import kotlinx.coroutines.CoroutineScope

/**
 * The receiver is ColumnScope, so the card can only be placed inside a Column's content.
 */
@Composable
fun ColumnScope.MealPlanCard(
    meal: MealPlanner.PlannedMeal,
    scope: CoroutineScope,
    recordDao: MealRecordDao,
    date: String
) {
    Column(Modifier.padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(meal.name, color = FoodColors.darkGreen, fontWeight = FontWeight.Bold, fontSize = 16.sp)
            // The header total sums the nutrition list, not the foods list, so entries of 320 and
            // 180 kcal show as 500 kcal after formatWhole.
            val kcal = meal.nutrition.sumOf { it.kcal }
            Text("${formatWhole(kcal)} kcal", color = FoodColors.primary, fontWeight = FontWeight.Bold, fontSize = 14.sp)
        }
        Spacer(Modifier.height(8.dp))
        // Foods appear in list order, and an empty foods list leaves only the header.
        meal.foods.forEach { food ->
            Row(Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon is chosen by food name, and the null content description keeps it out
                // of accessibility output.
                Icon(FoodIcons.iconForFood(food.name), null, Modifier.size(20.dp), tint = FoodColors.primary)
                Spacer(Modifier.width(8.dp))
                Text(food.name, modifier = Modifier.weight(1f), fontSize = 14.sp)
                Text("${formatWhole(food.grams)} g", color = iOSSecondaryLabel, fontSize = 13.sp)
                Spacer(Modifier.width(8.dp))
                // Modifier order matters here: clip comes before background so the tint is
                // rounded, and padding comes after the press handler so the padded area is part of
                // the tap target.
                Text(
                    text = "吃了",
                    color = FoodColors.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(9.dp))
                        .background(FoodColors.primary.copy(alpha = 0.12f))
                        .pressableScale(0.92f) {
                            // Every tap calls onFoodEaten again, and nothing here stops repeated
                            // presses on the same food.
                            onFoodEaten(food, meal, scope, recordDao, date)
                        }
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                )
            }
        }
    }
}
