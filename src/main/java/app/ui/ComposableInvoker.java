/*
 * Holds the arguments of PagingUiKt.LoadMoreFooter so the footer can be run again on restart. Both
 * branches make the same call, so the kind value does not change the result. Each branch rebuilds
 * the change flags from the stored flags with bit 0 set and passes 0 as the last argument.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean enabled;
    public final int index;
    public final int count;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    /**
     * Change flags from the original call, used again on every restart.
     */
    public final int flags;

    public ComposableInvoker(boolean enabled, int index, int count, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.index = index;
        this.count = count;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Every kind, including 0, leads to the same footer call.
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PagingUiKt.LoadMoreFooter(enabled, index, count, onClick, modifier, $composer, $changed, 0);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PagingUiKt.LoadMoreFooter(enabled, index, count, onClick, modifier, $composer, $changed, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
