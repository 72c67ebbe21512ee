package app.crashlytics;

/**
 * Access to session files and session data.
 */
public interface SessionFileStore {

    /**
     * Check if session is enabled or not.
     *
     * @return true if enabled
     */
    boolean isEnabled(String sessionId);

    /**
     * Fetch the files of a session.
     *
     * @return the session report files
     */
    ReportFiles getFiles(String sessionId);

    /**
     * Start a new session store.
     */
    void beginSession(
            String sessionId, int stage, String version, int duration, long path,
            long event, boolean enableSelect, int serverType, String header, String debug);

    /** Write session data. */
    void writeSessionMetadata(
            String sessionId,
            String path,
            String serial,
            String version,
            String key,
            int action,
            String status);

    /**
     * Record a session event.
     *
     * @param sessionId Session id
     * @param eventType event type
     * @param eventTime the time when the event occurred
     */
    void recordEvent(String sessionId, String eventType, long eventTime);

    /**
     * Pass in a key/value pair for the session.
     *
     * @param id session id or context id
     * @param key key
     * @param value value
     * @param normalize should normalize or not
     */
    void setSessionInfo(String id, String key, String value, boolean normalize);

    /**
     * Whether the session exists.
     *
     * @param sessionId session id
     */
    boolean hasSession(String sessionId);

    /**
     * Whether a crash file exists for the session.
     *
     * @param sessionId session id
     */
    boolean hasCrashFile(String sessionId);
}
