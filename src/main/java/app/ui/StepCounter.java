/*
 * Tracks a count in snapshot state that starts at 5 and grows by 5 on each increment, capped at
 * limit.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class StepCounter {
    public int limit;
    public final MutableIntState countState = SnapshotIntStateKt.mutableIntStateOf(5);

    public final void increment() {
        int next = this.countState.getIntValue() + 5;
        // Clamps to limit: count 10 with limit 12 becomes 12, not 15. If limit is below the
        // current count, the count drops to limit.
        this.countState.setIntValue(next > this.limit ? this.limit : next);
    }
}
