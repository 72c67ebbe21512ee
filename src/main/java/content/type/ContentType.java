/*
 * Two content kinds, each with an int code; lookup keeps the entries list built once from
 * values().
 */
package content.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentType {
    ARTICLES(0),
    EPAPERS(1);

    private static final EnumEntries lookup;
    private final int code;

    private ContentType(int code) {
        this.code = code;
    }

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }
}
