package viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.pdf.Pdf;

import ba.localpoint.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The edition a reader shows, its current page, and the edition's file: downloaded once, its local
 * path kept in the "shared" preferences under the edition's cache key (which the lists read to
 * offer "Open" instead of "Download").
 */
public final class ReaderViewModel extends ViewModel {
    private final MutableLiveData<Pdf> pdf = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentPage = new MutableLiveData<>(0);

    public final MutableLiveData<Pdf> getPdf() {
        return pdf;
    }

    public final MutableLiveData<Integer> getCurrentPage() {
        return currentPage;
    }

    /**
     * Hands the local file of the current edition to onFile, downloading it first when it is not
     * there yet; onProgress gets (bytes read, total bytes) on the main thread while downloading.
     */
    public final void loadFile(Function1<? super File, Unit> onFile, Function2<? super Integer, ? super Integer, Unit> onProgress) {
        Pdf edition = pdf.getValue();
        if (edition == null || edition.getFileUrl() == null) {
            return;
        }
        Context context = App.Companion.getContext();
        SharedPreferences prefs = context.getSharedPreferences("shared", 0);
        String key = CollectionsKt.first(edition.getCacheKey());
        String path = prefs.getString(key, null);
        if (path != null && new File(path).exists()) {
            onFile.invoke(new File(path));
            return;
        }
        File file = new File(new File(context.getFilesDir(), "epapers"), "edition_" + edition.getId() + ".pdf");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                download(edition.getFileUrl(), file, (read, total) -> main.post(() -> onProgress.invoke(read, total)));
                prefs.edit().putString(key, file.getPath()).apply();
                onFile.invoke(file);
            } catch (IOException e) {
                file.delete();
            }
        }).start();
    }

    private interface Progress {
        void update(int read, int total);
    }

    private static void download(String url, File file, Progress progress) throws IOException {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    progress.update(read, total);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
