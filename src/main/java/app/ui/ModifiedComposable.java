/*
 * Re-runs one of two composables with stored arguments; which one depends on the constructor used.
 * The Pair constructor sets kind 0 and re-runs HistoryScreenKt.dayCell. The ComposableLambda
 * constructor sets kind 1 and re-runs SwipeBackKt.SwipeBack. The flags and changedFlags fields
 * swap roles between the two kinds, so check both branches before changing either constructor.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.swipeback.SwipeBackKt;

public final class ModifiedComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * A Pair for kind 0 and a ComposableLambda for kind 1; each branch casts it accordingly.
     */
    public final Object content;
    public final Modifier modifier;
    /**
     * Kind 0 passes this to dayCell as a plain argument; kind 1 uses it as the restart change
     * flags.
     */
    public final int flags;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    /**
     * Kind 0 uses this as the restart change flags; kind 1 passes it unchanged as the last
     * argument of SwipeBack.
     */
    public final int changedFlags;

    public ModifiedComposable(kotlin.jvm.functions.Function0 onClick, Modifier.Companion modifier, boolean enabled, ComposableLambda content, int flags, int changedFlags) {
        // The constructor fixes kind, so the casts in invoke match the stored types.
        this.kind = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    public ModifiedComposable(Modifier modifier, int flags, kotlin.Pair content, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.flags = flags;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        Composer $composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        switch (kind) {
            case 0: {
                // Bit 0 is set so the restarted dayCell recomposes.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                HistoryScreenKt.dayCell(modifier, flags, (kotlin.Pair) content, enabled, onClick, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The constructor for this kind accepts only Modifier.Companion, so this cast
                // holds.
                Modifier.Companion $this$SwipeBack = (Modifier.Companion) modifier;
                ComposableLambda content = (ComposableLambda) this.content;
                int changed$ = changedFlags;
                SwipeBackKt.SwipeBack(onClick, $this$SwipeBack, enabled, (kotlin.jvm.functions.Function2) content, $composer, $changed, changed$);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
