package app.enums;

import java.util.List;

/**
 * The constants of an enum class as a read-only list, in declaration order.
 */
public interface EnumEntriesContract extends List {
}
