/*
 * Turns a wheel picker's selected index into a date part, writes it to one int state and then
 * calls OnboardingScreenKt2.notifyDateChanged with the callback and all three states. Kind 0 maps
 * the index onto a descending year list, kind 1 treats it as a zero-based month and clamps the
 * day, and any other kind just adds one. Each kind passes the three states to notifyDateChanged in
 * a different order.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

import com.bravato.app.data.CyclePhase;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.functions.OneArgFunction;
import kotlin.ranges.RangesKt;

/**
 * Picker callbacks that store the selected wheel value in one of three int states and then report
 * the states to {@code onDateChanged}.
 */
public final class DatePickerLambda implements OneArgFunction {
    /**
     * 0, 1 or anything else; the four-argument constructor always sets 1, the month mapping.
     */
    public final int kind;
    public final MutableIntState monthState;
    public final OneArgFunction onDateChanged;
    public final MutableIntState dayState;
    public final MutableIntState yearState;

    public DatePickerLambda(MutableIntState monthState, MutableIntState dayState, MutableIntState yearState, OneArgFunction onDateChanged, int kind) {
        this.kind = kind;
        this.monthState = monthState;
        this.onDateChanged = onDateChanged;
        this.dayState = dayState;
        this.yearState = yearState;
    }

    /**
     * Takes the callback first and fixes kind at 1.
     */
    public DatePickerLambda(
        OneArgFunction onDateChanged,
        MutableIntState monthState,
        MutableIntState dayState,
        MutableIntState yearState
    ) {
        this.kind = 1;
        this.monthState = monthState;
        this.dayState = dayState;
        this.yearState = yearState;
        this.onDateChanged = onDateChanged;
    }

    @Override
    public final Object invoke(Object obj) {
        int value = (Integer) obj;
        switch (kind) {
            case 0: {
                // The wheel lists the values from the current year down to 1966.
                int selected = ((Number) CollectionsKt.toList(RangesKt.downTo(LocalDate.now().getYear(), 1966)).get(value)).intValue();
                // Index 0 gives the current year and the last index gives 1966. A larger index makes
                // get throw.
                MutableIntState monthState = this.monthState;
                // The selected year is stored in monthState, and notifyDateChanged then gets
                // monthState, dayState, yearState in that order.
                monthState.setIntValue(selected);
                MutableIntState dayState = this.dayState;
                MutableIntState yearState = this.yearState;
                OnboardingScreenKt2.notifyDateChanged(this.onDateChanged, monthState, dayState, yearState);
                return Unit.INSTANCE;
            }
            case 1: {
                // Index 0 maps to 1, so picking index 1 stores 2.
                int month = value + 1;
                MutableIntState monthState = this.monthState;
                monthState.setIntValue(month);
                MutableIntState dayState = this.dayState;
                int day = dayState.getIntValue();
                CyclePhase cyclePhase = CyclePhase.INSTANCE;
                MutableIntState yearState = this.yearState;
                // Uses the stored year, so if daysInMonth gives 28 for that year and month 2, a
                // day of 31 is cut to 28 on the next line.
                int daysInMonth = cyclePhase.daysInMonth(yearState.getIntValue(), monthState.getIntValue());
                // Keep the day inside the newly selected month.
                if (day > daysInMonth) {
                    dayState.setIntValue(cyclePhase.daysInMonth(yearState.getIntValue(), monthState.getIntValue()));
                }
                // This kind passes yearState first, then monthState and dayState.
                OnboardingScreenKt2.notifyDateChanged(this.onDateChanged, yearState, monthState, dayState);
                return Unit.INSTANCE;
            }
            default: {
                // Index 0 stores 1 and index 30 stores 31.
                int next = value + 1;
                MutableIntState monthState = this.monthState;
                monthState.setIntValue(next);
                MutableIntState dayState = this.dayState;
                MutableIntState yearState = this.yearState;
                // Order here is dayState, yearState, monthState.
                OnboardingScreenKt2.notifyDateChanged(this.onDateChanged, dayState, yearState, monthState);
                return Unit.INSTANCE;
            }
        }
    }
}
