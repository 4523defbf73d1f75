package app.ui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.Dates;

import java.time.LocalTime;

import app.core.UnitValue;
import app.functions.NoArgFunction;

/**
 * Zero-argument callbacks that pop the current item or push a route through {@link FormActions},
 * selected by an integer kind.
 */
public final class ResetStateLambda implements NoArgFunction {
    /**
     * Kinds 0 to 15 all pop. Kinds 16 to 25 and 27 up push a route, and any kind above 28 pushes
     * SettingsRoute. Kind 26 alone sets the two states directly.
     */
    public final int kind;
    /**
     * In kind 26 this state must hold a Boolean and the other a String or null. Every other kind
     * hands both to FormActions unchanged.
     */
    public final MutableState flagState;
    public final MutableState valueState;

    public ResetStateLambda(MutableState flagState, MutableState valueState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 1: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 2: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 3: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 4: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 5: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 6: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 7: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 8: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 9: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 10: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 11: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 12: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 13: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 14: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 15: {
                FormActions.popFirstItem(this.flagState, this.valueState);
                return UnitValue.INSTANCE;
            }
            case 16: {
                // Kinds 16 and 27 push the same ProfileRoute.
                ProfileRoute route = ProfileRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 17: {
                // Kinds 17, 22 and 23 all push the same HistoryRoute.
                HistoryRoute route = HistoryRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 18: {
                PrivacyRoute route = PrivacyRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 19: {
                WeightRoute route = WeightRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 20: {
                GoalsRoute route = GoalsRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 21: {
                ReportRoute route = ReportRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 22: {
                HistoryRoute route = HistoryRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 23: {
                HistoryRoute route = HistoryRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 24: {
                AboutRoute route = AboutRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 25: {
                // Unlike the other routes, a new WorkoutRoute is created on every call.
                WorkoutRoute route = new WorkoutRoute();
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 26: {
                MutableState flagState = this.flagState;
                // The flag is set before the meal type is filled in, and a meal type chosen
                // earlier is kept.
                Boolean bool = Boolean.TRUE;
                flagState.setValue(bool);
                MutableState valueState = this.valueState;
                // Default to the meal type matching the current hour.
                if ((String) valueState.getValue() == null) {
                    // The hour is 0 to 23 from the system clock in the default time zone.
                    valueState.setValue(Dates.INSTANCE.mealTypeOfHour(LocalTime.now().getHour()));
                }
                return UnitValue.INSTANCE;
            }
            case 27: {
                ProfileRoute route = ProfileRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            case 28: {
                FoodLibraryRoute route = FoodLibraryRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
            // Also handles any kind not listed above.
            default: {
                SettingsRoute route = SettingsRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return UnitValue.INSTANCE;
            }
        }
    }
}
