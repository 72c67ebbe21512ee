package app.crashlytics;

import java.io.File;

/**
 * A set of report files for a particular session.
 */
public interface ReportFiles {
    /** Get the crash file. */
    File getCrashFile();

    /** Get the session file. */
    File getSessionFile();

    /** Get the events file. */
    File getEventFile();

    /** Get a native file. */
    File getNativeFile();

    /** Get a metadata file. */
    File getMetadataFile();

    /** Get the file containing user info. */
    File getUserFile();

    /** Get the file containing keys. */
    File getKeysFile();
}
