/*
 * Handles a selection tap. It plays a haptic tick, writes a fixed index into the selected int
 * state, replaces one state's value with an empty list, and sets another state to null. The tag
 * fixes which index is written: tags 0, 1 and 2 write that number, and any other tag writes 3. The
 * four steps run in the same order in every branch.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

import com.bravato.app.iosui.Haptics;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

public final class HapticSelectAction implements NoArgFunction {
    /**
     * Receives an empty list on each selection, so it must hold a list-typed value despite its
     * name.
     */
    public final MutableState $dialogVisible$delegate;
    /**
     * Set to null on every selection.
     */
    public final MutableState $pendingAction$delegate;
    public final MutableIntState $selected;
    public final int $switching_field;

    /**
     * The tag is the last parameter. The selected state comes first, then the two plain states in
     * the order they are reset.
     */
    public HapticSelectAction(MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, int i) {
        this.$switching_field = i;
        this.$selected = mutableIntState;
        this.$dialogVisible$delegate = mutableState;
        this.$pendingAction$delegate = mutableState2;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // Example: a tag of 7 or -1 falls to the default branch and sets the selection to 3, the
        // same as tag 3.
        switch (this.$switching_field) {
            case 0:
                // The haptic tick runs before any state write, so feedback fires even if a later
                // write throws.
                Haptics.INSTANCE.tick();
                this.$selected.setIntValue(0);
                this.$dialogVisible$delegate.setValue(CollectionsKt.emptyList());
                this.$pendingAction$delegate.setValue((Object) null);
                return Unit.INSTANCE;
            case 1:
                Haptics.INSTANCE.tick();
                this.$selected.setIntValue(1);
                this.$dialogVisible$delegate.setValue(CollectionsKt.emptyList());
                this.$pendingAction$delegate.setValue((Object) null);
                return Unit.INSTANCE;
            case 2:
                Haptics.INSTANCE.tick();
                this.$selected.setIntValue(2);
                this.$dialogVisible$delegate.setValue(CollectionsKt.emptyList());
                this.$pendingAction$delegate.setValue((Object) null);
                return Unit.INSTANCE;
            default:
                Haptics.INSTANCE.tick();
                this.$selected.setIntValue(3);
                this.$dialogVisible$delegate.setValue(CollectionsKt.emptyList());
                this.$pendingAction$delegate.setValue((Object) null);
                return Unit.INSTANCE;
        }
    }
}
