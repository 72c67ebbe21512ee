package ba.localpoint.view.pdf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.pdf.Pdf;
import backend.BackendServer;
import ch.wynentalerblatt.R;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the e-paper tests: the stand-in's editions, waiting, the reader's view, touches. */
public final class EpaperTestSupport {
    private EpaperTestSupport() {
    }

    /** A plain screen to hold the e-paper list, as the stream screen holds it for the e-paper tile. */
    public static class Host extends AppCompatActivity {
    }

    /** The stand-in on the app's port. */
    public static void backend() {
        try {
            // The fixed port that edition() reads from.
            BackendServer.start(18080);
        } catch (IllegalStateException busy) {
            // another test run on this machine serves the same stand-in data on the port
            try (InputStream in = new URL("http://127.0.0.1:18080/").openStream()) {
                // Only a server whose root page carries that marker text is accepted; any other
                // answer or an I/O failure rethrows the original exception.
                if (!new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("backend stand-in")) {
                    throw busy;
                }
            } catch (IOException e) {
                throw busy;
            }
        }
    }

    /** Edition 101 or 102 as the stand-in lists it. */
    static Pdf edition(String id) throws Exception {
        backend();
        // Read fresh on every call, so the Pdf carries the server's current file address.
        String body = new String(new URL("http://127.0.0.1:18080/api/editions").openStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONArray editions = new JSONObject(body).getJSONArray("editions");
        for (int i = 0; i < editions.length(); i++) {
            if (editions.getJSONObject(i).getString("id").equals(id)) {
                return new Pdf(editions.getJSONObject(i));
            }
        }
        throw new AssertionError("no edition " + id);
    }

    /** Idles the main looper until the condition holds (replies and downloads come from the stand-in), at most ~8 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of a 20 ms looper idle plus a 20 ms real sleep: the sleep lets
        // background threads deliver, the idle runs what they posted. It does not fail on timeout;
        // callers assert afterwards.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // One more idle after the condition holds, so work posted alongside it runs too; with an
        // always-true condition this is the whole wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets a reply that changes nothing on screen arrive (~1 s). */
    static void settle() throws InterruptedException {
        // 50 rounds of 20 ms, about 1 s of looper time and 1 s of real time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static Intent reader(Pdf pdf) {
        return new Intent().setClassName("ch.wynentalerblatt", PDFActivity.class.getName()).putExtra("pdf", pdf);
    }

    /** The reader's page view once its edition is open, else null. */
    static PDFView pdfView(FragmentActivity activity) {
        View view = activity.findViewById(R.id.pdfView);
        // Null until the view reports pages, so waiting for non-null waits for the document to
        // load.
        return view instanceof PDFView && ((PDFView) view).getPageCount() > 0 ? (PDFView) view : null;
    }

    /** The reader fragment inside the edition screen's pager. */
    static Fragment readerFragment(FragmentActivity activity) {
        Fragment edition = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        // The first child of the edition screen's fragment is taken as the reader.
        return edition.getChildFragmentManager().getFragments().get(0);
    }

    /** A tap at a point of the shown page given in page units (the stand-in's pages are 300 x 400). */
    static void tapPage(PDFView view, float x, float y) {
        // Page units become view pixels by the page's drawn height, e.g. 800 px gives scale 2, so
        // (150, 100) becomes (300, 200); no offset is added, so the page is taken to start at the
        // view's top-left.
        float scale = view.getPageSize(view.getCurrentPage()).getHeight() / 400f;
        touch(view, x * scale, y * scale, x * scale, y * scale);
    }

    /** A swipe to the left, to the next page. */
    static void swipeLeft(PDFView view) {
        // From 80% to 10% of the width, at y 100.
        touch(view, view.getWidth() * 0.8f, 100, view.getWidth() * 0.1f, 100);
    }

    private static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Up 50 ms after down with no moves between; the idle lets the view act on the gesture
        // before the caller reads it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
