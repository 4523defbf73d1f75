/*
 * Wraps a StepCounter as a no-argument callback that raises the count by one step on each call,
 * whatever the kind value.
 */
package app.ui;

public final class CounterIncrementAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final StepCounter counter;

    public CounterIncrementAction(StepCounter counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // Both branches increment, so kind has no effect.
        switch (kind) {
            case 0:
                counter.increment();
                return kotlin.Unit.INSTANCE;
            default:
                counter.increment();
                return kotlin.Unit.INSTANCE;
        }
    }
}
