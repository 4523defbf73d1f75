package app.futures;

/**
 * A thread blocked on a future, linked to the next waiter.
 */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;
}
