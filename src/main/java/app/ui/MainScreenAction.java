/*
 * No-argument action that triggers a profile save. It keeps a context, a coroutine scope, an
 * on-saved callback, and twelve mutable states, seven of them int states. Both switch branches
 * pass all fifteen to saveProfile unchanged, so the tag does not affect the outcome. The call is
 * positional, and the field names do not match their roles.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class MainScreenAction implements NoArgFunction {
    /**
     * Field declaration order differs from constructor and call order. When changing the call,
     * follow the constructor parameters and ignore the field list.
     */
    public final MutableIntState $age$delegate;
    public final MutableIntState $current;
    public final MutableIntState $current$delegate;
    public final MutableIntState $current2;
    public final MutableIntState $current3;
    public final MutableState $errorCode$delegate;
    public final MutableState $errorLabel$delegate;
    public final MutableState $errorMessage$delegate;
    public final OneArgFunction $onSaved;
    public final MutableState $selected$delegate;
    public final CoroutineScope $scope;
    public final MutableState $selected2;
    public final int $switching_field;
    public final Context $this_main;
    public final MutableIntState $totalSteps$delegate;
    public final MutableIntState $totalSteps2$delegate;

    /**
     * The fifteen forwarded values come first, in exactly the order saveProfile receives them, and
     * the tag comes last. Reordering the constructor arguments at a call site would silently pass
     * states into the wrong saveProfile slots whenever the types match.
     */
    public MainScreenAction(Context context, CoroutineScope coroutineScope, OneArgFunction oneArgFunction, MutableState mutableState, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableState mutableState2, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState6, MutableIntState mutableIntState7, int i) {
        // The tag is stored but only picks between two identical branches.
        this.$switching_field = i;
        this.$this_main = context;
        this.$scope = coroutineScope;
        this.$onSaved = oneArgFunction;
        this.$selected2 = mutableState;
        this.$current$delegate = mutableIntState;
        this.$current = mutableIntState2;
        this.$age$delegate = mutableIntState3;
        this.$selected$delegate = mutableState2;
        this.$totalSteps$delegate = mutableIntState4;
        this.$totalSteps2$delegate = mutableIntState5;
        this.$errorMessage$delegate = mutableState3;
        this.$errorLabel$delegate = mutableState4;
        this.$errorCode$delegate = mutableState5;
        this.$current2 = mutableIntState6;
        this.$current3 = mutableIntState7;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // Any tag value reaches one of the two branches, and each makes the same saveProfile call
        // and returns Unit.
        switch (this.$switching_field) {
            case 0:
                // The arguments run Context, scope, callback, then the five states, four int
                // states and three more states, exactly as the constructor takes them.
                OnboardingScreenKt2.saveProfile(this.$this_main, this.$scope, this.$onSaved, this.$selected2, this.$current$delegate, this.$current, this.$age$delegate, this.$selected$delegate, this.$totalSteps$delegate, this.$totalSteps2$delegate, this.$errorMessage$delegate, this.$errorLabel$delegate, this.$errorCode$delegate, this.$current2, this.$current3);
                return Unit.INSTANCE;
            default:
                OnboardingScreenKt2.saveProfile(this.$this_main, this.$scope, this.$onSaved, this.$selected2, this.$current$delegate, this.$current, this.$age$delegate, this.$selected$delegate, this.$totalSteps$delegate, this.$totalSteps2$delegate, this.$errorMessage$delegate, this.$errorLabel$delegate, this.$errorCode$delegate, this.$current2, this.$current3);
                return Unit.INSTANCE;
        }
    }
}
