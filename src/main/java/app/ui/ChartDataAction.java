/*
 * Turns a list of FoodEntry items into a recognized meal scaled to a whole package, then pushes it
 * as a new ScanResult through FormActions.pushItem. resultState is cleared first, then each
 * entry's grams are rescaled, and the meal carries a note that names the package weight.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.form.FoodItem;
import app.form.RecognizedMeal;
import app.functions.NoArgFunction;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import scan.FoodEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChartDataAction implements NoArgFunction {
    public final MutableState chartState;
    public final MutableState errorState;
    public final int gramsPerPortion;
    public final List items;
    public final MutableState resultState;
    public final int servings;

    public ChartDataAction(int gramsPerPortion, int servings, MutableState resultState, MutableState chartState, MutableState errorState, List items) {
        this.items = items;
        this.gramsPerPortion = gramsPerPortion;
        this.resultState = resultState;
        this.servings = servings;
        this.chartState = chartState;
        this.errorState = errorState;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        MutableState mutableState = this.resultState;
        MutableState mutableState2 = this.errorState;
        mutableState.setValue(null);
        Iterable iterable = this.items;
        int grams = this.gramsPerPortion;
        int portions = this.servings;
        MutableState mutableState3 = this.chartState;
        // Presized to the list's size, or to 10 when items is not a Collection; every element must
        // be a FoodEntry or the cast throws.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            FoodEntry foodEntry = (FoodEntry) it.next();
            // Scales in double arithmetic as entry grams × gramsPerPortion ÷ servings; e.g. 50 g
            // with 200 and 4 gives 2500.0. A servings of 0 yields Infinity or NaN instead of
            // throwing.
            arrayList.add(new FoodItem(foodEntry.getName(), (double) foodEntry.getGrams() * grams / portions));
        }
        String formatGramsNote = "已按整袋净含量 " + grams + "g 计入";
        RecognizedMeal recognizedMeal = new RecognizedMeal(arrayList, "high", formatGramsNote, null, false);
        FormActions.pushItem(mutableState3, mutableState2, new ScanResult(recognizedMeal, null));
        return Unit.INSTANCE;
    }
}
