/*
 * A ViewPager that starts a download as soon as it is built, into a file in the app's cache
 * directory. The pager registers itself as the downloader's listener and forwards each error,
 * progress and completion callback unchanged to the listener it was given.
 */
package download;

import android.content.Context;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

public class DownloadPager extends ViewPager implements Downloader.Listener {
    protected Context context;
    protected Downloader.Listener listener;
    protected Downloader downloader;

    public DownloadPager(Context context, String url, Downloader.Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The pager itself is passed as the listener, so every callback reaches onError,
        // onProgress or onComplete here before it goes to the caller's listener.
        Downloader d = new DefaultDownloader(context, new Handler(), this);
        initDownloader(d, url);
    }

    private void initDownloader(Downloader d, String url) {
        // The field is set before download() is called, so it already holds the downloader when
        // the download begins.
        setDownloader(d);

        // The destination is a file in the app cache directory, named by
        // FileNames.fileNameFor(url); its absolute path is passed as the download target.
        File f = new File(context.getCacheDir(), FileNames.fileNameFor(url));

        d.download(url, f.getAbsolutePath());
    }


    @Override
    public void onError(Exception e) {
        listener.onError(e);
    }

    @Override
    public void onProgress(int bytesRead, int totalBytes) {
        listener.onProgress(bytesRead, totalBytes);
    }

    @Override
    public void onComplete(String localPath, String url) {
        listener.onComplete(localPath, url);
    }

    public void setDownloader(Downloader d) {
        downloader = d;
    }
}
