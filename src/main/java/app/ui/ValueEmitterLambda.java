/*
 * Calls the captured one-argument callback with a constant chosen by kind: TRUE, FALSE, 1.0, 0.5
 * or 0.0 for kinds 0 to 4, then returns Unit. Any other kind delegates to ParserDslKt.a with the
 * callback and returns its result.
 */
package app.ui;

import io.ktor.http.parsing.ParserDslKt;

import kotlin.Unit;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

/**
 * Zero-argument callbacks that pass a fixed value to a captured one-argument callback, selected by
 * an integer kind.
 */
public final class ValueEmitterLambda implements NoArgFunction {
    public final int kind;
    /**
     * Its argument type depends on kind: a Boolean for kinds 0 and 1, a Double for kinds 2 to 4.
     */
    public final OneArgFunction onValue;

    public ValueEmitterLambda(OneArgFunction onValue, int kind) {
        this.kind = kind;
        this.onValue = onValue;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Boolean value = Boolean.TRUE;
                onValue.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = Boolean.FALSE;
                onValue.invoke(value);
                return Unit.INSTANCE;
            }
            case 2: {
                // The literal is autoboxed, so the callback receives a java.lang.Double.
                Double value = 1.0;
                onValue.invoke(value);
                return Unit.INSTANCE;
            }
            case 3: {
                Double value = 0.5;
                onValue.invoke(value);
                return Unit.INSTANCE;
            }
            case 4: {
                Double value = 0.0;
                onValue.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                return ParserDslKt.a(onValue);
            }
        }
    }
}
