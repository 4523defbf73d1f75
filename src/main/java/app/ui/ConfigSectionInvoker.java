/*
 * Re-runs one of three composables with a stored argument and stored changed flags, and key1
 * chooses which. Key 0 calls ForceUpgradeScreen with a remote config, key 1 calls onboardingScreen
 * with a one-argument callback, and any other value calls brandLogo with a Modifier. arg is
 * untyped and cast in each branch, so it must hold the type the chosen key expects or the cast
 * throws ClassCastException.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;
import kotlin.Unit;

import com.bravato.app.data.remote.AppRemoteConfig;

public final class ConfigSectionInvoker implements TwoArgFunction {
    public final Object arg;
    public final int changed;
    public final int key1;

    /**
     * The parameters arrive in the order argument, changed flags, key, and the key comes last.
     */
    public ConfigSectionInvoker(Object config, int i, int i2) {
        this.key1 = i2;
        this.arg = config;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        int key1 = this.key1;
        Composer composer = (Composer) composerObj;
        Integer valueOf = (Integer) intObj;
        // The incoming Integer is only touched for its null check, since unboxing null throws. The
        // calls use the stored flags instead.
        switch (key1) {
            case 0: {
                valueOf.intValue();
                // ORing in 1 sets bit 0, the force bit, before updateChangedFlags, so the
                // composable runs its body instead of skipping. For example, stored flags 6 become
                // 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppRootKt.ForceUpgradeScreen((AppRemoteConfig.Cfg) this.arg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                valueOf.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OnboardingScreenKt2.onboardingScreen((OneArgFunction) this.arg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                valueOf.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SplashScreenKt.brandLogo((Modifier) this.arg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
