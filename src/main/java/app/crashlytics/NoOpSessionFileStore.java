/*
 * Implements SessionFileStore without storing anything: every session counts as present and
 * enabled, none has a crash file, and the write methods return without effect. getFiles hands
 * every session id the same file set, and each of that set's getters returns null, so callers that
 * read files get no File to open.
 */
package app.crashlytics;

import java.io.File;

public final class NoOpSessionFileStore implements SessionFileStore {

    /**
     * One shared instance serves every session id, since it holds no per-session state.
     */
    private static final ReportFiles files = new NoOpReportFiles();

    @Override
    public boolean hasSession(String sessionId) {
        return true;
    }

    @Override
    public boolean isEnabled(String sessionId) {
        return true;
    }

    @Override
    public boolean hasCrashFile(String sessionId) {
        return false;
    }

    @Override
    public ReportFiles getFiles(String sessionId) {
        return files;
    }

    /**
     * Accepts and discards every session field; the parameter names differ from the interface's,
     * but positions and types match it.
     */
    @Override
    public void beginSession(
            String sessionId,
            int offset,
            String mediaType,
            int encoding,
            long transferId,
            long length,
            boolean beyondEof,
            int payloadConstrainedBufferId,
            String publicationStagePath,
            String sessionName) {}

    @Override
    public void writeSessionMetadata(
            String sessionId,
            String previous,
            String basePath,
            String version,
            String timestamp,
            int source,
            String contextId) {}

    @Override
    public void recordEvent(String sessionId, String timestamp, long revision) {}

    @Override
    public void setSessionInfo(String sessionId, String timestamp, String binaryUrls, boolean propagate) {}

    /**
     * Callers must handle null from each getter, because no file ever backs these reports.
     */
    private static final class NoOpReportFiles implements ReportFiles {
        @Override
        public File getCrashFile() {
            return null;
        }

        @Override
        public File getSessionFile() {
            return null;
        }

        @Override
        public File getEventFile() {
            return null;
        }

        @Override
        public File getNativeFile() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public File getUserFile() {
            return null;
        }

        @Override
        public File getKeysFile() {
            return null;
        }
    }
}
