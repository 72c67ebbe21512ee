package supportdata;

/**
 * Kind of a support request, picked with the spinner of the support form; the code is what the
 * server receives as reqType.
 */
public enum SupportType {
    PUBLISHER(1),
    SUPPORT(2),
    OTHER(3);

    /**
     * Sent in place of the ordinal, so reordering the constants does not change what the server
     * receives.
     */
    private final int code;

    SupportType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
