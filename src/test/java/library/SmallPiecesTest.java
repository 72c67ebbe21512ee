/*
 * Checks a set of small helpers. A logger writes to the platform log only at loggable levels, and
 * a Writer turns character chunks into one log line per newline. The rest are a
 * suppressed-exception helper, a channel copy that closes its input, and a BlankView that starts
 * invisible and sizes itself from measure specs. Compat resource loading and the no-op session
 * store and resource round it out. Log assertions read Robolectric's ShadowLog by tag, so each
 * check sees only its own tag's lines.
 */
package library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import app.crashlytics.CrashlyticsLogger;
import app.crashlytics.NoOpSessionFileStore;
import app.resource.NoOpResource;
import app.resources2.AppCompatResources;
import compat.ThrowableSuppressor;
import streams.ChannelCopy;
import ui.BlankView;
import util.log.LogWriter;

/** app.crashlytics logger and store, util.log writer, compat, streams, ui.BlankView, app.resource(s2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallPiecesTest {
    /**
     * Turns the captured log for a tag into "level message" strings, in the order they were
     * written.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.type + " " + l.msg).collect(Collectors.toList());
    }

    @Test
    public void loggersWriteWhatTheirLevelAndLinesSay() {
        // Only INFO and above is loggable for this tag, so the debug call below writes nothing.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.INFO);
        CrashlyticsLogger logger = CrashlyticsLogger.getInstance();
        logger.debug("hidden");
        logger.info("started");
        logger.error("failed", new IllegalStateException());
        assertEquals(List.of(Log.INFO + " started", Log.ERROR + " failed"), logged("FirebaseCrashlytics"));

        LogWriter writer = new LogWriter("W");
        writer.write("one\ntw".toCharArray(), 0, 6);
        // Chunks need not end on a newline: "tw" is held until this chunk completes "two", and the
        // empty line between the two newlines produces no entry.
        writer.write("o\n\nrest".toCharArray(), 0, 7);
        // flush emits the unterminated "rest".
        writer.flush();
        assertEquals(List.of(Log.DEBUG + " one", Log.DEBUG + " two", Log.DEBUG + " rest"), logged("W"));
    }

    @Test
    public void suppressedExceptionIsAddedAndChannelIsCopied() throws Exception {
        Exception cause = new Exception("cause");
        Exception other = new Exception("other");
        // other is attached to cause as its only suppressed exception.
        new ThrowableSuppressor().addSuppressed(cause, other);
        assertArrayEquals(new Throwable[] {other}, cause.getSuppressed());

        File file = File.createTempFile("copy", ".bin");
        ReadableByteChannel input = Channels.newChannel(new ByteArrayInputStream("channel bytes".getBytes()));
        ChannelCopy.copy(input, new FileOutputStream(file).getChannel());
        assertEquals("channel bytes", new String(Files.readAllBytes(file.toPath())));
        // copy closes the input channel when it is done.
        assertFalse(input.isOpen());
    }

    @Test
    public void blankViewAndResourceLoading() {
        Context context = RuntimeEnvironment.getApplication();
        BlankView blank = new BlankView(context);
        // A new BlankView starts INVISIBLE.
        assertEquals(View.INVISIBLE, blank.getVisibility());
        blank.setMinimumWidth(48);
        // Measuring ignores the 48 minimum: AT_MOST 30 gives a width of 30 and EXACTLY 20 gives a
        // height of 20.
        blank.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        assertEquals(30, blank.getMeasuredWidth());
        assertEquals(20, blank.getMeasuredHeight());

        // Platform color and drawable resources load through the compat helpers; the white color
        // list's default is Color.WHITE.
        assertEquals(Color.WHITE, AppCompatResources.loadColorStateList(context, android.R.color.white).getDefaultColor());
        assertNotNull(AppCompatResources.loadDrawable(context, android.R.drawable.ic_delete));
    }

    @Test
    public void noOpStoreAndResourceKeepNothing() {
        NoOpSessionFileStore store = new NoOpSessionFileStore();
        store.recordEvent("s1", "crash", 1L);
        // The store reports the session as present and enabled even though it keeps nothing, so it
        // has no crash file.
        assertTrue(store.hasSession("s1") && store.isEnabled("s1"));
        assertFalse(store.hasCrashFile("s1"));
        // The files object exists, but its crash file is null.
        assertNull(store.getFiles("s1").getCrashFile());
        NoOpResource resource = NoOpResource.create(true, null);
        resource.close();
        // Closing twice does not throw.
        resource.close();
        // create returns the same instance for both flag values used here.
        assertSame(resource, NoOpResource.create(false, null));
    }
}
