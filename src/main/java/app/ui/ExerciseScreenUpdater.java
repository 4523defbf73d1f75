/*
 * For a stored UserProfile, redraws the exercise screen for kind 0 or the weekly report screen for
 * any other kind. The stored changed flags are passed with bit 0 set, through updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.bravato.app.data.UserProfile;

public final class ExerciseScreenUpdater implements kotlin.jvm.functions.Function2 {

    public final int $$changed;
    public final UserProfile userProfile;

    public final int kind;

    @Override
    public final Object invoke(final Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ExerciseScreenKt.exerciseScreen(this.userProfile, composer, i);
                return kotlin.Unit.INSTANCE;
            default:
                final int i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WeeklyReportScreenKt.WeeklyReportScreen(this.userProfile, composer, i2);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ExerciseScreenUpdater(UserProfile userProfile, int changed, int kind) {
        this.kind = kind;
        this.userProfile = userProfile;
        this.$$changed = changed;
    }
}
