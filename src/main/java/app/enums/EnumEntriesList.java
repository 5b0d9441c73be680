/*
 * A fixed, read-only list view over an array of enum constants that answers contains and index
 * lookups by ordinal instead of scanning. It relies on each constant sitting at the position equal
 * to its ordinal. A constant counts as present only if the array slot at its ordinal holds that
 * same constant.
 */
package app.enums;

import collections.AbstractReadOnlyList;
import collections.ArrayAccess;

import internal.Preconditions;

import java.io.Serializable;

final class EnumEntriesList extends AbstractReadOnlyList implements EnumEntriesContract, Serializable {

    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        Preconditions.checkNotNull(entries, "entries");

        this.entries = entries;
    }

    @Override
    public int getSize() {
        return entries.length;
    }

    public boolean containsElement(Enum element) {
        Preconditions.checkNotNull(element, "element");

        // Check by ordinal, if this enum contains it's own ordinal,
        // at the position defined by the ordinal.
        return ArrayAccess.get(entries, element.ordinal()) == element;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }

        return containsElement((Enum) element);
    }

    @Override
    public Enum get(int index) {
        Companion.checkElementIndex(index, entries.length);
        return entries[index];
    }

    public int ordinalIndexOf(Enum element) {
        Preconditions.checkNotNull(element, "element");

        int ordinal = element.ordinal();
        // For example, with entries [A, B, C], B has ordinal 1 and entries[1] is B, so 1 is
        // returned. A constant whose slot holds something else gives -1.
        return ArrayAccess.get(entries, ordinal) != element ? -1 : ordinal;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }

        return ordinalIndexOf((Enum) element);
    }

    public int indexOfEnum(Enum element) {
        Preconditions.checkNotNull(element, "element");

        return indexOf(element);
    }

    /**
     * Constants are unique, so the last index equals the single index found by ordinal.
     */
    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }

        return indexOfEnum((Enum) element);
    }
}
