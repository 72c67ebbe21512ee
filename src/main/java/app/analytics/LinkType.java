/*
 * Enumerates link action types, each holding a fixed lowercase string returned by getValue; the
 * nested Companion has only a private constructor and no members.
 */
package app.analytics;

public enum LinkType {
    OPEN_LINK("open_link"),
    OPEN_MAP("open_map"),
    OPEN_EMAIL("open_email"),
    OPEN_SHARE("open_share"),
    CALL("call"),
    OPEN_FULLSCREEN("open_fullscreen");

    public static final Companion Companion = new Companion();
    private final String value;

    private LinkType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
