/*
 * Stores five values and a flags word so AboutScreen.AboutScreenContent can be called again later
 * with the same arguments. invoke receives the composer and an integer that it only type-checks,
 * rebuilds the change flags from the stored flags with bit 0 set, and repeats the call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AboutScreenContentRestart implements p2.e {
    public final p2.a_2 leadingAction;
    public final p2.a_2 trailingAction;
    public final p2.a_2 centerAction;
    public final p2.a_2 extraAction;
    public final p2.a_2 fallbackAction;
    public final int flags;

    public AboutScreenContentRestart(p2.a_2 leadingAction, p2.a_2 trailingAction, p2.a_2 centerAction, p2.a_2 extraAction, p2.a_2 fallbackAction, int flags) {
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.centerAction = centerAction;
        this.extraAction = extraAction;
        this.fallbackAction = fallbackAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer $composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        // Setting bit 0 makes the repeated call recompose instead of skipping. updateChangedFlags
        // then converts the stored change bits so they can be used again.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AboutScreen.AboutScreenContent(leadingAction, trailingAction, centerAction, extraAction, fallbackAction, $composer, $changed);
        return d2.E_2.a;
    }
}
