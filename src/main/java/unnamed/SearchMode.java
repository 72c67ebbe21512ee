/*
 * Declares two search modes, RANGE and PATH, with a Kotlin entries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchMode {
    RANGE,
    PATH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
