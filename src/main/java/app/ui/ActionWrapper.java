package app.ui;

import kotlin.Unit;
import app.functions.NoArgFunction;

/**
 * Whatever the wrapped action returns, callers of this wrapper always get Unit.INSTANCE back.
 */
public final class ActionWrapper implements NoArgFunction {
    public final NoArgFunction $action;

    public ActionWrapper(NoArgFunction noArgFunction) {
        this.$action = noArgFunction;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
