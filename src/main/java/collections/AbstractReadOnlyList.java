/*
 * Built on AbstractList, whose add, set and remove throw UnsupportedOperationException unless
 * overridden, so subclasses supply only getSize and get.
 */
package collections;

import java.util.AbstractList;

/**
 * A list that cannot be changed: subclasses give its size and elements.
 */
public abstract class AbstractReadOnlyList extends AbstractList {
    public static final Companion Companion = new Companion();

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Throws for an index below 0 or at or past size; e.g. index 3 with size 3 fails, index 2
         * passes.
         */
        public void checkElementIndex(int index, int size) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
            }
        }
    }
}
