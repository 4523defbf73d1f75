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

/**
 * Mode 0 converts emitted ExerciseRecords and publishes them to a MutableState. Any other mode
 * reads two ints from the emitted value and may advance a StepCounter.
 */
public final class ExerciseFlowCollector implements FlowCollector {
    public final int mode;
    public final Object target;

    public ExerciseFlowCollector(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object emit(Object arg0, Continuation arg1) {
        switch (mode) {
            case 0: {
                List it = (List) arg0;
                List $this$mapTo$iv$iv = it;
                // The list keeps the same order and size as the emitted list. An empty emission
                // publishes an empty list.
                ArrayList destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$mapTo$iv$iv, 10));
                for (ExerciseRecord item10 : (Iterable<ExerciseRecord>) $this$mapTo$iv$iv) {
                    destination$iv$iv.add(new ExerciseUIEntry(item10.getDate(), item10.getName(), item10.getMinutes(), item10.getKcalBurned()));
                }
                ((MutableState) target).setValue((List) destination$iv$iv);
                return Unit.INSTANCE;
            }
            default: {
                Object it = arg0;
                int before = ((Number) ((Pair) it).getFirst()).intValue();
                int after = ((Number) ((Pair) it).getSecond()).intValue();
                StepCounter stepCounter = (StepCounter) target;
                // For example, with after at 1000, a before of 880 advances the counter and 879
                // does not. A value of 0 in either field never advances it.
                int i2 = 120;
                // Show more items once the position comes within 120 of the end.
                if (after > 0 && before >= after - i2 && before > 0) {
                    StepCounter this_$iv = (StepCounter) stepCounter;
                    // The counter advances only while below limit, so repeated emissions near the
                    // end stop once limit is reached.
                    if (this_$iv.countState.getIntValue() < this_$iv.limit) {
                        this_$iv.increment();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
