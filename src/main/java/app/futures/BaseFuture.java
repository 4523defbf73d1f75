package app.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * The futures of this package: androidx.concurrent's resolvable future.
 */
public abstract class BaseFuture<V> extends AbstractResolvableFuture<V> {
}
