/*
 * Acts as the restart target when a composable's recompose scope is rerun. invoke unboxes the
 * passed int only to null-check it. It then sets the low bit of the captured changedBits, runs the
 * result through updateChangedFlags and calls the composable picked by kind. Kinds 0 to 2 restart
 * AppRootKt.AppRoot, kinds 3 to 7 each restart a different screen or part, and any other kind
 * restarts the settings divider.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.functions.TwoArgFunction;

/**
 * Restart lambdas that re-invoke a composable with the updated {@code $changed} flags, selected by
 * an integer kind.
 */
public final class ScreenRefreshLambda implements TwoArgFunction {
    public final int kind;
    /**
     * The flag word from the original call; the incoming argument's value is ignored.
     */
    public final int changedBits;

    public ScreenRefreshLambda(int changedBits, int kind) {
        this.kind = kind;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0: {
                changed.intValue();
                // changedBits | 1 sets bit 0, so 6 becomes 7 before updateChangedFlags.
                AppRootKt.AppRoot(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                AppRootKt.AppRoot(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                AppRootKt.AppRoot(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                HistoryScreenKt.historyScreen(composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                LoginScreenKt.LogoBadge(composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                MeScreenKt.Divider(composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                OnboardingScreenKt2.wheelHint(composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                PrivacyScreenContent.PrivacyScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                // Negative kinds and kinds 8 and up land here.
                SettingsScreenKt.divider(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
