/*
 * A flow collector that turns each emitted list of meal records into diet entries and publishes
 * them to a Compose state. Every emission replaces the state value with a new list that holds one
 * entry per record, in the same order.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.DietAnalysis;
import com.bravato.app.data.MealRecord;


import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DietEntryCollector implements FlowCollector {
    public final MutableState dietState;

    public DietEntryCollector(MutableState mutableState) {
        this.dietState = mutableState;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Iterable<MealRecord> iterable = (List) value;
        // The list is presized to the input's size when the input is a Collection, else to 10. An
        // empty emission stores an empty list.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MealRecord mealRecord : iterable) {
            arrayList.add(new DietAnalysis.DietEntry(mealRecord.getDate(), mealRecord.getMealType(), mealRecord.getItemsJson()));
        }
        this.dietState.setValue(arrayList);
        return kotlin.Unit.INSTANCE;
    }
}
