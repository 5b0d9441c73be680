/*
 * Wraps an enum's constants array in a read-only list of entries.
 */
package app.enums;

public abstract class EnumEntriesFactory {
    public static EnumEntriesContract create(Enum[] entries) {
        return new EnumEntriesList(entries);
    }
}
