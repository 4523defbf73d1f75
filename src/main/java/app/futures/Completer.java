package app.futures;

/**
 * Completes the future FutureFactory made; cancellationFuture is set when the future is cancelled.
 */
public final class Completer<T> {
    public Object tag;
    public SafeFuture<T> future;
    public PendingFuture<Void> cancellationFuture;

    public boolean set(T value) {
        return future != null && future.delegate.set(value);
    }

    public boolean setException(Throwable throwable) {
        return future != null && future.delegate.setException(throwable);
    }
}
