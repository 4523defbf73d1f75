/*
 * Dispatches on kind, either popping the current entry through FormActions.popScreen or pushing a
 * route object through FormActions.pushItem. Both act on the same two captured states, passed in
 * the same order for every kind. Kind 26 instead raises a flag and fills in a default meal type.
 * Most routes are shared singletons, so repeated pushes add the same instance.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.Dates;

import java.time.LocalTime;

import kotlin.Unit;
import app.functions.NoArgFunction;

/**
 * Zero-argument callbacks that pop the current item or push a route through {@link FormActions},
 * selected by an integer kind.
 */
public final class ResetStateLambda implements NoArgFunction {
    /**
     * Kinds 0 to 15 all pop. Kinds 16 to 25 and 27 up push a route, and any kind above 28 pushes
     * LoginRoute. Kind 26 alone sets the two states directly.
     */
    public final int kind;
    /**
     * For kind 26 it is set to TRUE; for every other kind it is the first state given to
     * FormActions.
     */
    public final MutableState flagState;
    /**
     * For kind 26 it is read as a String and filled in when null; for every other kind it is the
     * second state given to FormActions.
     */
    public final MutableState valueState;

    public ResetStateLambda(MutableState flagState, MutableState valueState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // This branch and the next fifteen make the same popScreen call.
            case 0: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 1: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 2: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 3: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 4: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 5: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 6: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 7: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 8: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 9: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 10: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 11: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 12: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 13: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 14: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 15: {
                FormActions.popScreen(this.flagState, this.valueState);
                return Unit.INSTANCE;
            }
            case 16: {
                // Kinds 16 and 27 push the same CameraRoute.
                CameraRoute route = CameraRoute.INSTANCE;
                // pushItem gets the same two states for each route kind; only the route object
                // differs.
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 17: {
                // Kinds 17, 22 and 23 all push the same ProfileEditRoute.
                ProfileEditRoute route = ProfileEditRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 18: {
                PrivacyRoute route = PrivacyRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 19: {
                SettingsRoute route = SettingsRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 20: {
                DietAnalysisRoute route = DietAnalysisRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 21: {
                ExerciseHistoryRoute route = ExerciseHistoryRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 22: {
                ProfileEditRoute route = ProfileEditRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 23: {
                ProfileEditRoute route = ProfileEditRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 24: {
                ReportRoute route = ReportRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 25: {
                // Unlike the other routes, a new HistoryScreenState is created on every call.
                HistoryScreenState route = new HistoryScreenState();
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 26: {
                // The flag is set before the meal type is checked, so it becomes TRUE even when a
                // meal type was already chosen.
                MutableState flagState = this.flagState;
                Boolean bool = Boolean.TRUE;
                flagState.setValue(bool);
                MutableState valueState = this.valueState;
                // Default to the meal type matching the current hour.
                if ((String) valueState.getValue() == null) {
                    // LocalTime.now follows the device clock and default time zone, so a call at
                    // 12:30 passes hour 12.
                    valueState.setValue(Dates.INSTANCE.mealTypeOfHour(LocalTime.now().getHour()));
                }
                return Unit.INSTANCE;
            }
            case 27: {
                CameraRoute route = CameraRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            case 28: {
                // Only kind 28 pushes ScannerRoute.
                ScannerRoute route = ScannerRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for kinds 29 and up and also for any negative kind.
                LoginRoute route = LoginRoute.INSTANCE;
                FormActions.pushItem(this.flagState, this.valueState, route);
                return Unit.INSTANCE;
            }
        }
    }
}
