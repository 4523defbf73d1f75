/*
 * Declares five abstract hooks for futures and waiters: three take a BaseFuture with expected and
 * update values for its listeners, value or waiters and return a boolean, and two set a Waiter's
 * next link or thread.
 */
package app.result;

import app.futures.BaseFuture;
import app.futures.Listener;
import app.futures.Waiter;

public abstract class AtomicHelper {
    public abstract boolean casListeners(BaseFuture future, Listener expect, Listener update);

    public abstract boolean casValue(BaseFuture future, Object expect, Object update);

    public abstract boolean casWaiters(BaseFuture future, Waiter expect, Waiter update);

    public abstract void putNext(Waiter waiter, Waiter next);

    public abstract void putThread(Waiter waiter, Thread thread);
}
