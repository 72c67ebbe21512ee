package app.transport;

/**
 * Told when an event was scheduled; the exception is null on success.
 */
public interface EventCallback {
    /**
     * Check error for null before use. Null means the event was scheduled.
     */
    void onSchedule(Exception error);
}
