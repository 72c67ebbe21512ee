/*
 * Drives DownloadPager and PdfLinkHandler directly inside a bare Host activity under Robolectric.
 * The pager test looks up edition 102's file address on the local BackendServer, starts one good
 * and one bad download that share a listener, and waits until three events are recorded. The link
 * test writes a tiny three-page PDF into the cache and loads it into a PDFView. It then checks
 * that AdActions with a null or empty address jump to their page, while a web address opens only
 * when the shadow package manager can resolve it.
 */
package ba.localpoint.view.pdf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.link.PdfLinkHandler;
import app.model.AdAction;

import com.github.barteksc.pdfviewer.PDFView;

import download.DownloadPager;
import download.Downloader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static ba.localpoint.view.pdf.EpaperTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remote-file pager and the page link handler, which nothing in the app starts yet. */
@RunWith(RobolectricTestRunner.class)
public class PagerAndLinksTest {

    @Test
    public void downloadPagerFetchesItsUrlIntoTheCache() throws Exception {
        Activity activity = Robolectric.buildActivity(Host.class).setup().get();
        String url = edition("102").getFileUrl();
        List<String> events = new ArrayList<>();
        // Only the last progress callback, where bytesRead equals totalBytes, is recorded, so a
        // finished download adds one "progress" entry however many chunks arrive; with one
        // completion and one error that makes the three events awaited below.
        Downloader.Listener listener = new Downloader.Listener() {
            public void onError(Exception e) { events.add("error"); }
            public void onProgress(int bytesRead, int totalBytes) { if (bytesRead == totalBytes) events.add("progress"); }
            public void onComplete(String localPath, String fileUrl) { events.add(localPath + " " + fileUrl); }
        };
        new DownloadPager(activity, url, listener);
        // Appending ".missing" gives an address the server does not list, which is expected to end
        // in the single "error" event.
        new DownloadPager(activity, url + ".missing", listener);
        // waitFor idles the main looper and sleeps in 20 ms steps for up to 400 rounds, so the two
        // downloads get about 8 s to report.
        waitFor(() -> events.size() == 3);
        // The test expects edition 102 to land as e102.pdf in the activity's cache directory, and
        // the completion event to carry that absolute path and the requested address.
        File file = new File(activity.getCacheDir(), "e102.pdf");
        assertTrue(events.contains("progress") && events.contains("error"));
        assertTrue(events.contains(file.getAbsolutePath() + " " + url));
        // ISO-8859-1 maps every byte to one char, so the binary file can be checked for its %PDF
        // header without any decoding errors.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void aLinkOpensItsPageOrItsAddress() throws Exception {
        Activity activity = Robolectric.buildActivity(Host.class).setup().get();
        File file = new File(activity.getCacheDir(), "three.pdf");
        // The file holds three bare /Page objects, so the loaded view is expected to offer pages 0
        // to 2 as link targets.
        Files.write(file.toPath(), "%PDF-1.4\n1 0 obj<</Type /Page>>endobj\n2 0 obj<</Type /Page>>endobj\n3 0 obj<</Type /Page>>endobj\n".getBytes(StandardCharsets.ISO_8859_1));
        PDFView view = new PDFView(activity, null);
        view.fromFile(file).load();
        PdfLinkHandler links = new PdfLinkHandler(view);

        // An action with a null address is taken as a page jump, here to page 2.
        links.onLinkTap(new AdAction(null, 2));
        assertEquals(2, view.getCurrentPage());
        // An empty address counts like a null one: the handler jumps to page 1 and opens nothing.
        links.onLinkTap(new AdAction("", 1));
        assertEquals(1, view.getCurrentPage());
        // an address no app can open is only logged; one that an app takes opens it
        links.onLinkTap(new AdAction("https://news.example/a", 0));
        // Nothing is registered for the address yet, so the package manager finds no app and no
        // activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/a"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registering a browser for exactly this ACTION_VIEW intent makes the same tap resolve, so
        // the second tap starts an activity whose data is the link's address.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browse, browser);
        links.onLinkTap(new AdAction("https://news.example/a", 0));
        assertEquals(Uri.parse("https://news.example/a"), shadowOf(activity).getNextStartedActivity().getData());
        // Opening an address leaves the page where the earlier jump put it; the action's page 0 is
        // not applied.
        assertEquals(1, view.getCurrentPage());
    }
}
