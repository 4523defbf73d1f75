/*
 * Every query and listener call is forwarded to one PendingFuture delegate, and the Completer
 * writes its result or failure into that same delegate, so whatever the completer sets is what
 * callers observe. Cancelling is the one call that does more than forward it.
 */
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future handed to callers: it reads the delegate its completer sets, and a cancel also
 * completes the completer's cancellationFuture.
 */
public final class SafeFuture<T> implements ListenableFuture<T> {
    public final Completer<T> completer;
    /**
     * Completer.set and setException write straight into this delegate, so it is the single place
     * the outcome lives.
     */
    public final PendingFuture<T> delegate = new PendingFuture<>();

    public SafeFuture(Completer<T> completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The completer's cancellationFuture is completed only when this call actually cancelled
        // the delegate. Cancelling a future that is already done returns false and leaves
        // cancellationFuture untouched.
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        if (cancelled && completer.cancellationFuture != null) {
            completer.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }
}
