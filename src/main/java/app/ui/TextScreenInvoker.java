/*
 * Calls one of four card or row composables with a captured title, subtitle, enabled flag and
 * click handler, and key1 chooses which. Key 0 calls goalChoiceCard, key 1 genderCard, key 2
 * genderPill, and any other value entryRow. The first constructor takes key1 from its caller and
 * stores a Modifier in key2. The second fixes key1 at 3 and stores a String there. count is the
 * stored changed flags in the first three branches but an ordinary argument for entryRow.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;
import app.lang.UnitValue;

import com.bravato.app.iosui.MeScreenKt;

public final class TextScreenInvoker implements TwoArgFunction {
    public final String title;
    public final String subtitle;
    public final int key1;
    public final Object key2;
    public final boolean enabled;
    public final NoArgFunction onClick;
    public final int count;

    /**
     * key1 must be 0, 1 or 2 here. Any other value takes the entryRow branch, which casts key2 to
     * String.
     */
    public TextScreenInvoker(String title, String subtitle, boolean enabled, Modifier key2, NoArgFunction onClick, int count, int key1) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.key2 = key2;
        this.onClick = onClick;
        this.key1 = key1;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        switch (key1) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).getClass();
                // Setting bit 0 forces the card to run. For example, a stored count of 4 becomes
                // 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                String subtitle = this.subtitle;
                Modifier modifier = (Modifier) key2;
                NoArgFunction onClick = this.onClick;
                OnboardingScreenKt2.goalChoiceCard(title, subtitle, enabled, modifier, onClick, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                String subtitle = this.subtitle;
                Modifier modifier = (Modifier) key2;
                NoArgFunction onClick = this.onClick;
                OnboardingScreenKt2.genderCard(title, subtitle, enabled, modifier, onClick, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                String subtitle = this.subtitle;
                Modifier modifier = (Modifier) key2;
                NoArgFunction onClick = this.onClick;
                ProfileScreenKt.genderPill(title, subtitle, enabled, modifier, onClick, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            default:
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) intObj;
                NoArgFunction onClick = this.onClick;
                int count = this.count;
                // This is the only branch that forwards the incoming flags. It passes count as
                // entryRow's sixth argument and returns entryRow's result.
                return MeScreenKt.entryRow(title, subtitle, (String) key2, enabled, onClick, count, composer, intValue);
        }
    }

    /**
     * Fixes key1 at 3 so the String in key2 reaches entryRow.
     */
    public TextScreenInvoker(String str, String str2, String str3, boolean z, NoArgFunction noArgFunction, int i) {
        key1 = 3;
        title = str;
        subtitle = str2;
        key2 = str3;
        enabled = z;
        onClick = noArgFunction;
        count = i;
    }
}
