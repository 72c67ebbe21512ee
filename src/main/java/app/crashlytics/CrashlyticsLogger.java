package app.crashlytics;

import android.util.Log;

/**
 * Logger for Crashlytics that writes to the Android log.
 */
public class CrashlyticsLogger {
    /**
     * Shared instance returned by getInstance.
     */
    static final CrashlyticsLogger instance =
            new CrashlyticsLogger("FirebaseCrashlytics");

    private final String tag;
    private int minLevel;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        // With INFO as the threshold, info, warn and error are always logged. Debug is logged only
        // when Log.isLoggable enables it for this tag.
        minLevel = Log.INFO;
    }

    /** @return true if an Android log at the given log level should be sent. */
    private boolean isLoggable(int level) {
        // Either the threshold or the per-tag system setting enables a level. For example, DEBUG
        // is 3 and INFO is 4, so debug depends on isLoggable.
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    /**
     * Get the singleton instance of Crashlytics logger.
     */
    public static CrashlyticsLogger getInstance() {
        return instance;
    }

    /** Send a {@link Log#DEBUG} log message. */
    public void debug(String msg) {
        debug(msg, null);
    }

    /** Send a {@link Log#DEBUG} log message. */
    public void debug(String msg, Throwable tr) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, msg, tr);
        }
    }

    /** Send an {@link Log#ERROR} log message. */
    public void error(String msg) {
        error(msg, null);
    }

    /** Send an {@link Log#ERROR} log message. */
    public void error(String msg, Throwable tr) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, msg, tr);
        }
    }

    /** Send an {@link Log#INFO} log message. */
    public void info(String msg) {
        info(msg, null);
    }

    /** Send an {@link Log#INFO} log message. */
    public void info(String msg, Throwable tr) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, msg, tr);
        }
    }

    /** Send a {@link Log#WARN} log message. */
    public void warn(String msg) {
        warn(msg, null);
    }

    /** Send a {@link Log#WARN} log message. */
    public void warn(String msg, Throwable tr) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, msg, tr);
        }
    }
}
