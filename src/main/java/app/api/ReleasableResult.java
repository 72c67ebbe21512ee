package app.api;

/**
 * A result holding resources that must be released when it is no longer used.
 */
public interface ReleasableResult {
    /**
     * Frees what the result holds; callers call it when they stop using the result.
     */
    void release();
}
