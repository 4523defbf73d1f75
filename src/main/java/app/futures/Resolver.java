package app.futures;

/**
 * Starts the work behind a future and hands it the completer; the returned value tags the future.
 */
public interface Resolver<T> {
    Object attachCompleter(Completer<T> completer) throws Exception;
}
