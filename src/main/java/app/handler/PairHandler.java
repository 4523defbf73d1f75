package app.handler;

/**
 * A handler of a value and its context, as the UnsupportedStub handlers take them.
 */
public interface PairHandler {
    void handle(Object first, Object second);
}
