/*
 * Acts as the restart target for OnboardingScreenKt2.wheelPicker. Each call runs wheelPicker again
 * with the captured items, index and callbacks, a null fifth argument and a default mask of 16.
 * The flags come from changedBits with its low bit set, run through updateChangedFlags; the
 * incoming int is never used.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

/**
 * Restart lambda that re-invokes the wheel picker with its captured arguments and updated
 * {@code $changed} flags.
 */
public final class ListContentLambda implements TwoArgFunction {
    public final ArrayList items;
    public final int index;
    public final NoArgFunction onClick;
    public final OneArgFunction onChange;
    public final int changedBits;

    public ListContentLambda(ArrayList items, int index, NoArgFunction onClick, OneArgFunction onChange, int changedBits) {
        this.items = items;
        this.index = index;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        ArrayList items = this.items;
        NoArgFunction onClick = this.onClick;
        OneArgFunction onChange = this.onChange;
        OnboardingScreenKt2.wheelPicker(items, index, onClick, onChange, null, composer, updateChangedFlags, 16);
        return Unit.INSTANCE;
    }
}
