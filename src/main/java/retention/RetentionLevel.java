/*
 * Lists three retention levels and builds their entries once when the class loads.
 */
package retention;

import app.enums.EnumEntriesContract;
import app.enums.EnumEntriesFactory;

public enum RetentionLevel {
    SOURCE,
    BINARY,
    RUNTIME;

    private static final EnumEntriesContract entries = EnumEntriesFactory.create(values());
}
