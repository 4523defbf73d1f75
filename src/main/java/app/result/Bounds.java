package app.result;

/**
 * Index checks of the list iterators.
 */
public final class Bounds {
    private Bounds() {
    }

    /** A position index may be 0..size inclusive. */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
