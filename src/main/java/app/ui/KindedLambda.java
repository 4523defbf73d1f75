/*
 * Provides two composable bodies chosen by kind. Kind 0 shows profileScreen for the profile held
 * in profileState. Any other kind shows a TextButton whose click runs a RedeemActionLambda. The
 * payload is cast according to kind, to a Context for kind 0 and to a List otherwise, so it must
 * match the kind it was built with. Each body remembers its callbacks in the composer and rebuilds
 * only the ones keyed on the payload when the payload instance changes.
 */
package app.ui;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.functions.TwoArgFunction;

import com.bravato.app.data.UserProfile;

import java.util.List;

public final class KindedLambda implements TwoArgFunction {
    public final int kind;
    /**
     * Typed as Object so that one class can carry either kind's payload; a mismatched type throws
     * ClassCastException inside invoke.
     */
    public final Object payload;
    public final MutableState profileState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public KindedLambda(Object applicationContext, MutableState authState, MutableState itemsState, MutableState redeemState, int kind) {
        this.kind = kind;
        this.payload = applicationContext;
        this.profileState = authState;
        this.secondState = itemsState;
        this.thirdState = redeemState;
    }

    @Override
    public final Object invoke(Object composerArg, Object someInt) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int privilegedIntRef = ((Number) someInt).intValue();
                // Skips only when the low two bits of the mask are exactly 2 and the composer
                // allows skipping: 2 skips, while 0 or 3 draws.
                if ((privilegedIntRef & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-42842916, privilegedIntRef, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:560)");
                    }
                    MutableState profileState = this.profileState;
                    UserProfile profile = (UserProfile) profileState.getValue();
                    composer.startReplaceGroup(-1230192908);
                    Context context = (Context) this.payload;
                    boolean contextChanged = composer.changedInstance(context);
                    Object remembered = composer.rememberedValue();
                    MutableState secondState = this.secondState;
                    MutableState thirdState = this.thirdState;
                    // The save callback captures the context, so a different Context instance
                    // rebuilds it; otherwise the stored callback is reused.
                    if (contextChanged || remembered == Composer.Companion.getEmpty()) {
                        // ProfileSavedCallback takes thirdState before secondState, the reverse of
                        // the ActionCallbacks order below; keep each call's order as is when
                        // changing either one.
                        remembered = SessionCallbackKt.ProfileSavedCallback(context, profileState, thirdState, secondState);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onSave = (Function1) remembered;
                    Object rememberedCallbacks = ReplaceGroups.next(composer, -1230186571);
                    // The dismiss callback captures only the two states and is built once per
                    // slot, never rebuilt.
                    if (rememberedCallbacks == Composer.Companion.getEmpty()) {
                        rememberedCallbacks = new ActionCallbacks(secondState, thirdState, 5);
                        composer.updateRememberedValue(rememberedCallbacks);
                    }
                    Function0 onDismiss = (Function0) rememberedCallbacks;
                    composer.endReplaceGroup();
                    // The profile is read from profileState on every composition, while the two
                    // callbacks are the remembered instances.
                    ProfileScreenKt.profileScreen(profile, onDismiss, onSave, composer, UserProfile.$stable | 0x180);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int i = ((Number) someInt).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-429611537, i, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:694)");
                    }
                    composer.startReplaceGroup(-9143112);
                    List items = (List) this.payload;
                    // Keyed on the list instance: a new List rebuilds the click action so it does
                    // not keep the previous list, and the same instance reuses the stored action.
                    boolean itemsChanged = composer.changedInstance(items);
                    Object remembered = composer.rememberedValue();
                    if (itemsChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new RedeemActionLambda(items, this.profileState, this.secondState, this.thirdState);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The button content is the shared ComposeLambdaCache.cachedLambda16, so the
                    // click action is the only part that varies between instances.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposeLambdaCache.cachedLambda16, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
