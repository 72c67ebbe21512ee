package download;

/** Fetches a URL into a local file and reports progress, completion or failure to its listener. */
public interface Downloader {
    void download(String url, String destinationPath);

    interface Listener {
        void onError(Exception e);

        /**
         * totalBytes is -1 when the size is not known.
         */
        void onProgress(int bytesRead, int totalBytes);

        void onComplete(String localPath, String url);
    }
}
