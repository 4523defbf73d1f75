/*
 * Runs a one-argument callback against $writeSockets, which holds either a MutableState of
 * FoodItem lists or a SnapshotStateMap. $index serves as the list position in the first case and
 * as the map key in the second.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;


import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.form.FoodItem;
import app.functions.OneArgFunction;

public final class ListItemUpdater implements OneArgFunction {
    // 0 updates a list entry, 1 stores into a map, otherwise writes a frame
    public final int $r8$classId;
    public final int $index;
    public final Object $writeSockets;

    /**
     * The arguments come in the order index, kind, target, while the second constructor always
     * fixes kind 1.
     */
    public ListItemUpdater(int i, int i2, Object obj) {
        this.$r8$classId = i2;
        this.$index = i;
        this.$writeSockets = obj;
    }

    public ListItemUpdater(SnapshotStateMap snapshotStateMap, int i) {
        this.$r8$classId = 1;
        this.$writeSockets = snapshotStateMap;
        this.$index = i;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // A new list is built and stored rather than edited in place, so the state
                // receives a different object. For example, items [a, b, c] with $index 1 and
                // value 250.0 give [a, b.copy(b's name, 250.0), c]. An out-of-range index still
                // rebuilds and sets the list unchanged.
                double dDoubleValue = (Double) obj;
                MutableState state = (MutableState) this.$writeSockets;
                Iterable<FoodItem> iterableCopy = (List) state.getValue();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableCopy, 10));
                int i = 0;
                for (Object obj2 : iterableCopy) {
                    int i2 = i + 1;
                    // i only turns negative if the counter wraps past Integer.MAX_VALUE, and that
                    // case throws.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    FoodItem foodItemCopy = (FoodItem) obj2;
                    if (i == this.$index) {
                        foodItemCopy = foodItemCopy.copy(foodItemCopy.getName(), dDoubleValue);
                    }
                    arrayList.add(foodItemCopy);
                    i = i2;
                }
                state.setValue(arrayList);
                return Unit.INSTANCE;
            case 1:
                Integer value = (Integer) obj;
                value.intValue();
                Integer num = this.$index;
                ((SnapshotStateMap) this.$writeSockets).put(num, value);
                return Unit.INSTANCE;
            default:
                // The R8-merged ktor websocket frame writer is not part of the app.
                throw new IllegalStateException("ListItemUpdater kind " + this.$r8$classId);
        }
    }
}
