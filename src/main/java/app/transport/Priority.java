package app.transport;

/**
 * How urgently an event is sent.
 */
public enum Priority {
    /**
     * Declaration order fixes ordinal and compareTo, so DEFAULT sorts below HIGHEST.
     */
    DEFAULT,
    HIGHEST
}
