/*
 * Composable content that draws a food icon for one meal record. It parses the meal's items JSON,
 * takes the first pair from the result, and looks up an icon using that pair's first value as the
 * food name. It then draws the icon at 26 dp in the primary food colour.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.functions.TwoArgFunction;

import com.bravato.app.data.ItemsJson;
import com.bravato.app.data.MealRecord;
import com.bravato.app.iosui.FoodColors;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.Unit;

public final class MealIconContent2 implements TwoArgFunction {
    /**
     * The only input, read on every non-skipped composition. The icon tracks the record's current
     * items JSON.
     */
    public final MealRecord $meal;

    public MealIconContent2(MealRecord mealRecord) {
        this.$meal = mealRecord;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object it, Object obj) {
        Composer composer = (Composer) it;
        int intValue = ((Number) obj).intValue();
        // The skip check works as in the other content lambdas: the low two bits equal 2 and the
        // composer can skip, so the previous icon stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1138779679, intValue, -1, "com.bravato.app.ui.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:500)");
            }
            // firstOrNull returns null for an empty parse result, so a meal with no items yields
            // no pair instead of throwing.
            Pair parse = (Pair) CollectionsKt.firstOrNull(ItemsJson.INSTANCE.parse(this.$meal.getItemsJson()));
            String str;
            // The food name falls back to an empty string when there is no first pair or its first
            // value is null. iconForFood therefore always receives a non-null String.
            ImageVector iconForFood = FoodIcons.INSTANCE.iconForFood((parse == null || (str = (String) parse.getFirst()) == null) ? "" : str);
            // The content description is null, and the size is 26 dp applied through size_3ABfNKs
            // on a fresh Modifier.
            MaterialJoins.Icon_ww6aTOc(iconForFood, (String) null, LayoutJoins.size_3ABfNKs(Modifier.Companion, (float) 26), FoodColors.INSTANCE.getPrimaryCapital(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
