/*
 * Creates a SafeFuture and hands its Completer to the resolver, recording a tag, and routes an
 * exception thrown by the resolver into the future instead of the caller.
 */
package app.result;

import app.futures.Completer;
import app.futures.PendingFuture;
import app.futures.Resolver;
import app.futures.SafeFuture;

public abstract class FutureFactory {
    public static SafeFuture create(Resolver resolver) {
        Completer completer = new Completer();
        completer.cancellationFuture = new PendingFuture();
        SafeFuture future = new SafeFuture(completer);
        // Linked before attachCompleter runs, so the resolver can already complete the future
        // through the completer.
        completer.future = future;
        completer.tag = resolver.getClass();
        try {
            Object tag = resolver.attachCompleter(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.delegate.setException(e);
        }
        return future;
    }
}
