/*
 * Draws a 20 dp icon for a meal record, chosen by the name of the meal's first parsed item and
 * tinted with the food palette's primary colour. The meal is captured at construction and read
 * again on every run, so the icon follows whatever items JSON it holds at that moment.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.collections.CollectionsKt;
import app.functions.TwoArgFunction;
import kotlin.Pair;
import kotlin.Unit;

import com.bravato.app.data.ItemsJson;
import com.bravato.app.data.MealRecord;
import com.bravato.app.iosui.FoodColors;

public final class MealIconContent implements TwoArgFunction {
    public final MealRecord meal;

    public MealIconContent(MealRecord meal) {
        this.meal = meal;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) intObj).intValue();
        // The body is skipped when the low two flag bits equal 2 and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1326512516, intValue, -1, "com.bravato.app.ui.PlanScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PlanScreen.kt:195)");
        }
        // The items JSON is parsed into a list of pairs, and only the first element of the first
        // pair is used as the name. An empty list makes firstOrNull return null.
        Pair firstItem = (Pair) CollectionsKt.firstOrNull(ItemsJson.INSTANCE.parse(this.meal.getItemsJson()));
        String str;
        // Meals without items (or without a name) fall back to an empty name.
        if (firstItem == null || (str = (String) firstItem.getFirst()) == null) {
            str = "";
        }
        ImageVector vector = FoodIcons.INSTANCE.iconForFood(str);
        long primary_0d7_KjU = FoodColors.INSTANCE.getPrimaryCapital();
        // The size modifier fixes the icon at 20 dp. The label argument is null, so no text label
        // is attached.
        MaterialJoins.Icon_ww6aTOc(vector, (String) null, LayoutJoins.size_3ABfNKs(Modifier.Companion, 20f), primary_0d7_KjU, composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
