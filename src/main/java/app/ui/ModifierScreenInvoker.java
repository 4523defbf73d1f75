/*
 * Re-runs one of three small composables with a captured text, flag, click handler and stored
 * changed flags, always setting the force bit. Each constructor fixes key1 through its parameter
 * types. Modifier first selects eatBackChip, String, Boolean, Modifier selects selectPill, and two
 * Strings select activityRow. arg therefore holds either a Modifier or a second String, and each
 * branch casts it to match.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;
import kotlin.Unit;

public final class ModifierScreenInvoker implements TwoArgFunction {
    public final Object arg;
    public final String text;
    public final boolean flag;
    public final NoArgFunction onClick;
    public final int changed;
    public final int key1;

    /**
     * Key 0, for eatBackChip, where arg is the Modifier.
     */
    public ModifierScreenInvoker(Modifier arg, String str, boolean bool, NoArgFunction noArgFunction, int i) {
        this.key1 = 0;
        this.arg = arg;
        this.text = str;
        this.flag = bool;
        this.onClick = noArgFunction;
        this.changed = i;
    }

    /**
     * Key 1, for selectPill. The Modifier comes third here but is passed first to selectPill.
     */
    public ModifierScreenInvoker(String str, boolean bool, Modifier modifier, NoArgFunction noArgFunction, int i) {
        this.key1 = 1;
        this.text = str;
        this.flag = bool;
        this.arg = modifier;
        this.onClick = noArgFunction;
        this.changed = i;
    }

    /**
     * Key 2, for activityRow. arg holds the second String.
     */
    public ModifierScreenInvoker(String str, String str2, boolean bool, NoArgFunction noArgFunction, int i) {
        this.key1 = 2;
        this.text = str;
        this.arg = str2;
        this.flag = bool;
        this.onClick = noArgFunction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        // Every branch ignores the incoming flags apart from a null check and forces bit 0 on the
        // stored ones.
        switch (key1) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = this.text;
                boolean z = this.flag;
                NoArgFunction onClick = this.onClick;
                // eatBackChip takes the click handler before the flag.
                OnboardingScreenKt2.eatBackChip((Modifier) arg, text, onClick, z, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.selectPill((Modifier) arg, text, onClick, this.flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // activityRow takes the flag before the click handler, unlike the other two
                // callees.
                ProfileScreenKt.activityRow(this.text, (String) arg, this.flag, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
