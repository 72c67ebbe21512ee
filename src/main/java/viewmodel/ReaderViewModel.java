package viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.pdf.Pdf;

import ba.localpoint.App;

import download.DefaultDownloader;
import download.Downloader;

import java.io.File;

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
    /**
     * A new reader starts on page 0.
     */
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
        // Without an edition or a file url neither callback runs.
        if (edition == null || edition.getFileUrl() == null) {
            return;
        }
        Context context = App.Companion.getContext();
        SharedPreferences prefs = context.getSharedPreferences("shared", 0);
        // The first cache key is the one used; an empty key list throws.
        String key = CollectionsKt.first(edition.getCacheKey());
        String path = prefs.getString(key, null);
        // A stored path whose file is gone is downloaded again, and the entry is overwritten on
        // completion.
        if (path != null && new File(path).exists()) {
            onFile.invoke(new File(path));
            return;
        }
        // Edition id 42 is stored as files/epapers/edition_42.pdf.
        File file = new File(new File(context.getFilesDir(), "epapers"), "edition_" + edition.getId() + ".pdf");
        new DefaultDownloader(context, new Handler(Looper.getMainLooper()), new Downloader.Listener() {
            @Override
            public void onError(Exception e) {
                // nothing is stored, so the next opening tries again
            }

            @Override
            public void onProgress(int bytesRead, int totalBytes) {
                onProgress.invoke(bytesRead, totalBytes);
            }

            @Override
            public void onComplete(String localPath, String url) {
                // Stored before onFile, so the lists see the edition as downloaded by the time the
                // reader opens it.
                prefs.edit().putString(key, localPath).apply();
                // Uses the path the downloader reports rather than the one requested.
                onFile.invoke(new File(localPath));
            }
        }).download(edition.getFileUrl(), file.getPath());
    }
}
