/*
 * A read-only ListIterator over a List by index: it moves a cursor between 0 and the size captured
 * at construction, and add and set always throw.
 */
package app.result;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends AutoSyncAction implements ListIterator {
    public final int size;
    public int index;
    public final List list;

    /**
     * The size is read once and the start index is checked against it, so later changes to the
     * list do not move the iterator's bounds.
     */
    public IndexedListIterator(List list, int index) {
        super(0);
        int listSize = list.size();
        Bounds.checkPositionIndex(index, listSize);
        this.size = listSize;
        this.index = index;
        this.list = list;
    }

    /**
     * Every element read goes through here, so next and previous share one lookup.
     */
    public final Object elementAt(int position) {
        return this.list.get(position);
    }

    @Override // java.util.ListIterator
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads at the cursor, then advances: from index 2 in a 3-element list it returns element
        // 2, and hasNext then turns false.
        return elementAt(this.index++);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first, then reads: from index 3 in a 3-element list it returns element 2 and
        // leaves the index at 2.
        return elementAt(--this.index);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
