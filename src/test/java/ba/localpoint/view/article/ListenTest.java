/*
 * Tests that read an article aloud. Each paragraph is written to a .wav file by the device's
 * TextToSpeech engine, and the files are then played in order through MediaPlayer. The tests drive
 * the shadowed engine by hand: they set its synthesize-to-file result, fire its init listener and
 * idle the main looper, so preparing, playing, pausing, finishing and reusing files each happen at
 * a known point. TtsFileSynthesizer is also checked alone for line splitting, reuse of files
 * already on disk and when it reports completion. ArticleSpeaker is checked for its error path and
 * for retrying.
 */
package ba.localpoint.view.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.speech.ArticleSpeaker;
import app.speech.TtsFileSynthesizer;
import article.Article;
import ch.wynentalerblatt.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListenTest {
    /**
     * Three paragraphs on separate lines. The first test expects one file per paragraph with the
     * markup gone, because the last text handed to the engine is "Third part.".
     */
    private static final String TEXT = "<p>First part.</p>\n<p>Second part.</p>\n<p>Third part.</p>";

    /**
     * The id prefixes the file names the assertions read: article "t1", paragraph 0 is t1_0.wav in
     * the app's files dir.
     */
    static Article article(String id) throws Exception {
        return new Article(new JSONObject().put("id", id).put("title", "Listen").put("ui", "0").put("text", TEXT));
    }

    /**
     * Looks the button up again on every call instead of keeping it, so icon checks read whatever
     * holder sits at row 0 after a state change.
     */
    private static ImageButton ttsButton(ArticleActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        RecyclerView rows = fragment.requireView().findViewById(R.id.article_container_list);
        return rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.article_tts_1);
    }

    /**
     * Returns the resource id the button's drawable was created from, so play and pause icons
     * compare as R.drawable ids.
     */
    static int drawable(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** The device's engine starts and writes each file it is given (its shadow then reports it done). */
    static ShadowTextToSpeech engineReady() {
        // The last TextToSpeech created is the one the code under test built on the tap.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The result is set before init, so every synthesizeToFile call during init reports
        // success and leaves a non-empty file.
        engine.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        // Robolectric never calls onInit by itself; firing it with SUCCESS is what lets synthesis
        // start.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // 100 ms of looper time runs the completion callbacks the engine posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return engine;
    }

    @Test
    public void playsTheParagraphFilesInOrderAndReusesThem() throws Exception {
        // the device plays any sound file for a second
        List<DataSource> played = new ArrayList<>();
        // Every source reports one second (1000 ms) of length, and recording the sources gives the
        // order in which they were played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article", article("t1"));
        ActivityController<ArticleActivity> screen = Robolectric.buildActivity(ArticleActivity.class, intent).setup();
        ArticleActivity activity = screen.get();
        // Lets the article list bind row 0 so the button exists.
        shadowOf(Looper.getMainLooper()).idle();

        ttsButton(activity).performClick();
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ttsButton(activity).performClick(); // a second tap while preparing starts no second engine
        // The same instance proves the second tap built no engine.
        assertSame(first, ShadowTextToSpeech.getLastTextToSpeechInstance());
        ShadowTextToSpeech engine = engineReady();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        for (int i = 0; i < 3; i++) {
            assertTrue(new File(dir, "t1_" + i + ".wav").length() > 0);
        }
        // The last text written is the third paragraph, so files are synthesized in paragraph
        // order.
        assertEquals("Third part.", engine.getLastSynthesizeToFileText());
        // Once all files exist, playback starts and the button shows pause.
        assertEquals(R.drawable.icon_pause_item, drawable(ttsButton(activity)));

        // a tap pauses, the next resumes
        ttsButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_play_item, drawable(ttsButton(activity)));
        ttsButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_pause_item, drawable(ttsButton(activity)));

        // each file plays for the one second set above, one after the other
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds covers three one-second files, so playback ends and the icon goes back to
        // play.
        assertEquals(R.drawable.icon_play_item, drawable(ttsButton(activity)));
        // Exactly three plays: each file once, with no replay after the pause and resume.
        assertEquals(3, played.size());
        assertTrue(engine.isShutdown()); // the end of playback frees the engine and the player
        for (int i = 0; i < 3; i++) {
            // Played sources match the files t1_0, t1_1, t1_2 in index order.
            assertEquals(DataSource.toDataSource(activity, Uri.fromFile(new File(dir, "t1_" + i + ".wav"))), played.get(i));
        }

        // a second play takes the files already written: the new engine synthesizes nothing
        ttsButton(activity).performClick();
        // A fresh engine, because the previous one was shut down at the end of playback.
        ShadowTextToSpeech second = engineReady();
        // Null means the new engine was never asked to write a file; all three were found on disk.
        assertEquals(null, second.getLastSynthesizeToFileText());
        assertEquals(R.drawable.icon_pause_item, drawable(ttsButton(activity)));

        // leaving the screen frees the engine
        screen.pause().stop();
        // Pausing and stopping the activity shuts the engine down.
        assertTrue(second.isShutdown());
    }

    @Test
    public void splitsOnLinesDroppingBlankOnesAndCompletesOnceAllFilesAreThere() throws Exception {
        // The init listener is a no-op: the synthesizer is called directly and needs no init
        // callback here.
        TextToSpeech engine = new TextToSpeech(RuntimeEnvironment.getApplication(), status -> { });
        shadowOf(engine).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // the middle paragraph is already in a file from an earlier run
        java.nio.file.Files.write(new File(dir, "t2_1.wav").toPath(), "x".getBytes());
        List<ArrayList<File>> done = new ArrayList<>();
        // The text splits into "One.", "", "  ", "Two.", "Three."; the blank and whitespace-only
        // lines are dropped, leaving 3 paragraphs with indexes 0 to 2.
        new TtsFileSynthesizer(engine, article("t2")).synthesize("One.\n\n  \nTwo.\nThree.\n", files -> {
            done.add(files);
            return null;
        }, () -> null);
        // Completion fires exactly once, with all three files including the reused one.
        assertEquals(1, done.size());
        assertEquals(3, done.get(0).size());
        assertEquals("Three.", shadowOf(engine).getLastSynthesizeToFileText());
        // Still one byte long: the existing file was kept, not overwritten.
        assertEquals(1, new File(dir, "t2_1.wav").length());

        // nothing completes while a paragraph is still being written (this engine reports nothing),
        // even when the last one is already in a file
        java.nio.file.Files.write(new File(dir, "t3_1.wav").toPath(), "x".getBytes());
        // No synthesize result is simulated, so "A." never reports done, although "B." (t3_1.wav)
        // already exists.
        TextToSpeech silent = new TextToSpeech(RuntimeEnvironment.getApplication(), status -> { });
        List<ArrayList<File>> none = new ArrayList<>();
        new TtsFileSynthesizer(silent, article("t3")).synthesize("A.\nB.", files -> {
            none.add(files);
            return null;
        }, () -> null);
        // Completion waits for every paragraph, not for the last index.
        assertTrue(none.isEmpty());
    }

    @Test
    public void anEngineErrorIsReportedAsAnErrorAndTheNextTapRetries() throws Exception {
        List<String> heard = new ArrayList<>();
        // The speaker is built without any screen; its callbacks record what it reports.
        ArticleSpeaker speaker = new ArticleSpeaker(article("t4"));
        speaker.setCompleteCallback(() -> { heard.add("ready"); return null; });
        speaker.setErrorCallback(() -> { heard.add("error"); return null; });
        // The first toggle starts preparing and creates the engine.
        speaker.togglePlayback();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Every file write now fails.
        shadowOf(engine).simulateSynthesizeToFileResult(TextToSpeech.ERROR);
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(heard.contains("error"));
        assertFalse(heard.contains("ready"));
        // The next toggle after an error builds a new engine instead of reusing the failed one.
        speaker.togglePlayback();
        assertNotSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }
}
