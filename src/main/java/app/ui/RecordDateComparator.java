/*
 * Orders records by time, with the record type set by sortMode. Mode 0 sorts weight records by
 * date, oldest first. Any other mode sorts meal records by creation time, newest first.
 */
package app.ui;

import com.bravato.app.data.MealRecord;
import com.bravato.app.data.WeightRecord;

import java.util.Comparator;

public final class RecordDateComparator implements Comparator {
    public final int sortMode;

    public RecordDateComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        switch (sortMode) {
            case 0: {
                WeightRecord it = (WeightRecord) arg0;
                WeightRecord it2 = (WeightRecord) arg1;
                // If a date is null, compareValues places it before any non-null date.
                return kotlin.comparisons.ComparisonsKt.compareValues(it.getDate(), it2.getDate());
            }
            default: {
                // Newest meals first.
                MealRecord it = (MealRecord) arg1;
                MealRecord it2 = (MealRecord) arg0;
                // Because the arguments are swapped, the order is reversed, so a meal with a null
                // createdAt sorts last.
                return kotlin.comparisons.ComparisonsKt.compareValues(it.getCreatedAt(), it2.getCreatedAt());
            }
        }
    }
}
