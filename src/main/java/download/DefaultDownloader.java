/*
 * Fetches one URL per download call on its own thread, streams it to destinationPath and posts
 * onProgress, then onComplete or onError, to the handler. All posts go through the same handler in
 * order, so every progress report arrives before the final call.
 */
package download;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads over HTTP on a worker thread; the listener is called through the given handler (the
 * thread that made it). A failed download leaves no file behind.
 */
public class DefaultDownloader implements Downloader {
    private final Handler handler;
    private final Listener listener;

    public DefaultDownloader(Context context, Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void download(String url, String destinationPath) {
        new Thread(() -> {
            File file = new File(destinationPath);
            try {
                // Creates any missing folders for the file.
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // Any answer but 200 counts as a failure and goes to the catch below, which
                    // deletes the file.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    // -1 when the server sends no length, and then passed on as totalBytes.
                    int total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            // Copied because the lambda needs an effectively final value; there is
                            // one report per buffer of up to 8192 bytes.
                            int bytesRead = read;
                            handler.post(() -> listener.onProgress(bytesRead, total));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // Posted only after the streams are closed, so the file is complete.
                handler.post(() -> listener.onComplete(destinationPath, url));
            } catch (IOException e) {
                file.delete();
                handler.post(() -> listener.onError(e));
            }
        }).start();
    }
}
