package app.futures;

/**
 * A future completed from outside by set or setException.
 */
public final class PendingFuture<V> extends BaseFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
