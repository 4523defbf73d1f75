/*
 * Receives flow emissions and applies them in one of two ways, chosen by mode. Mode 0 maps a list
 * of exercise records to UI entries and stores the new list in a MutableState. Any other mode
 * reads a pair of positions and advances a StepCounter when the first comes near the second. The
 * target must match the mode: a MutableState for 0, a StepCounter otherwise.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.ExerciseRecord;
import com.bravato.app.iosui.ExerciseUIEntry;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ExerciseFlowCollector implements FlowCollector {
    public final int mode;
    /**
     * Cast on every emit, so a target that does not match mode throws ClassCastException.
     */
    public final Object target;

    public ExerciseFlowCollector(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object emit(Object arg0, Continuation arg1) {
        switch (mode) {
            case 0: {
                List records = (List) arg0;
                // The initial capacity is the input's size when it is a collection, and 10
                // otherwise.
                ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
                for (ExerciseRecord record : (Iterable<ExerciseRecord>) records) {
                    // Each record yields one entry, in input order, holding its date, name,
                    // minutes and kcal burned.
                    entries.add(new ExerciseUIEntry(record.getDate(), record.getName(), record.getMinutes(), record.getKcalBurned()));
                }
                ((MutableState) target).setValue(entries);
                return Unit.INSTANCE;
            }
            default: {
                Pair positions = (Pair) arg0;
                int before = ((Number) positions.getFirst()).intValue();
                int after = ((Number) positions.getSecond()).intValue();
                StepCounter stepCounter = (StepCounter) target;
                // For example, with after at 1000, a before of 880 advances the counter and 879
                // does not. A value of 0 in either field never advances it.
                // Show more items once the position comes within 120 of the end.
                if (after > 0 && before >= after - 120 && before > 0) {
                    // This check stops the increment once the count has reached the limit.
                    // increment also clamps the result to the limit on its own.
                    if (stepCounter.countState.getIntValue() < stepCounter.limit) {
                        stepCounter.increment();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
