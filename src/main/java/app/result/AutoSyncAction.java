package app.result;

/**
 * The base of IndexedListIterator, a read-only iterator: remove is not supported. The kind is given
 * at construction.
 */
public class AutoSyncAction {
    public final int kind;

    public AutoSyncAction(int kind) {
        this.kind = kind;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
