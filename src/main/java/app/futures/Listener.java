package app.futures;

import java.util.concurrent.Executor;

/**
 * A listener of a future: the task, its executor and the next listener in the stack.
 */
public final class Listener {
    public final Runnable task;
    public final Executor executor;
    public Listener next;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
