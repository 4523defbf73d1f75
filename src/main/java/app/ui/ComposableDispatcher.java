/*
 * Bundles up to two objects and two integers with a kind code. When invoked with a composer and
 * change flags, it routes them to one of five composable calls. Kind 0 repeats
 * PagingUi.AutoLoadOnScroll and uses count as its stored change flags. Kinds 1 to 3 and the
 * default pass the incoming flags, together with index and count, to other composables and return
 * what those calls return. The casts in each branch assume the constructor received the types that
 * branch expects.
 */
package app.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.bravato.app.iosui.FoodAppKt;
import com.bravato.app.iosui.FoodUiKt;
import com.bravato.app.iosui.IOSComponentsKt;
import com.bravato.app.iosui.PagingKt;
import com.bravato.app.iosui.PagingState;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch. Any value other than 0 to 3 takes the default paging branch.
     */
    public final int kind;
    public final Object firstArg;
    public final int index;
    public final Object secondArg;
    /**
     * Kind 0 uses this as its stored change flags; the other kinds pass it as a plain argument.
     */
    public final int count;

    /**
     * Overload that takes a ScrollState first. Here index comes before secondArg, while in the
     * other constructor it comes after.
     */
    public ComposableDispatcher(ScrollState firstArg, int index, Object secondArg, int count, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.index = index;
        this.secondArg = secondArg;
        this.count = count;
    }

    /**
     * General overload. The arguments must match the casts of the intended kind, or invoke throws
     * ClassCastException.
     */
    public ComposableDispatcher(Object firstArg, Object secondArg, int index, int count, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Only this branch rebuilds flags from the stored count, with bit 0 set to force
                // recomposition. The incoming integer is read but not used.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(count | 1);
                PagingUi.AutoLoadOnScroll((ScrollState) firstArg, index, (StepCounter) secondArg, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) arg0;
                int $changed = (Integer) arg1;
                String p0 = (String) firstArg;
                int p1 = index;
                int p2 = count;
                // Unlike kind 0, this branch passes the incoming flags through unchanged.
                return FoodAppKt.recomposeLargeTitle(p0, (String) secondArg, p1, p2, $composer, $changed);
            }
            case 2: {
                Composer $composer = (Composer) arg0;
                int $changed = (Integer) arg1;
                Modifier p0 = (Modifier) firstArg;
                kotlin.jvm.functions.Function3 p1 = (kotlin.jvm.functions.Function3) secondArg;
                int p2 = index;
                int p3 = count;
                return FoodUiKt.glassCardRecompose(p0, p1, p2, p3, $composer, $changed);
            }
            case 3: {
                Composer $composer = (Composer) arg0;
                int $changed = (Integer) arg1;
                kotlin.jvm.functions.Function0 p0 = (kotlin.jvm.functions.Function0) firstArg;
                Modifier p1 = (Modifier) secondArg;
                int p2 = index;
                int p3 = count;
                return IOSComponentsKt.callTrashButton(p0, p1, p2, p3, $composer, $changed);
            }
            default: {
                Composer $composer = (Composer) arg0;
                int $changed = (Integer) arg1;
                ScrollState p0 = (ScrollState) firstArg;
                // The default branch expects a ScrollState and a PagingState, so any kind outside
                // 0 to 3 must be built with those types.
                PagingState pagingState = (PagingState) secondArg;
                int onLoadMore = count;
                return PagingKt.loadPage(p0, index, pagingState, onLoadMore, $composer, $changed);
            }
        }
    }
}
