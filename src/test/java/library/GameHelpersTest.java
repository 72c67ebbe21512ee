/*
 * Covers small confetti model classes and the shapes they draw, plus an IME input connection that
 * turns editor calls into listener callbacks. The vector steps change one instance in place, so
 * each result feeds the next. The canvas and the listener are recording doubles whose logs are
 * compared in call order. The xhdpi qualifier sets the display density that Size uses to convert
 * to pixels.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ime.TextInputConnection;
import confetti.ConfettiConfig;
import confetti.Shape;
import confetti.Size;
import confetti.Vector;

/** confetti models (vector, size, config, shapes) and the app.ime input connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
public class GameHelpersTest {
    @Test
    public void confettiModelsComputeInPlaceAndApplyTheirDefaults() {
        Vector v = new Vector(1f, 2f);
        // plus, times and divide change v itself: (1,2)+(3,4) gives (4,6), times 2 gives (8,12),
        // and divided by 4 gives (2,3).
        v.plus(new Vector(3f, 4f));
        v.times(2f);
        v.divide(4f);
        assertEquals(new Vector(2f, 3f), v);
        // With mask 2, the copy keeps the passed x of 5, but y stays 3 from v instead of taking 9.
        assertEquals(new Vector(5f, 3f), Vector.copyDefault(v, 5f, 9f, 2, null));
        assertEquals(new Vector(0f, 0f), new Vector());

        // With mask 2, the four-argument constructor ignores the passed 1f and equals Size(10,
        // 5f).
        assertEquals(new Size(10, 5f), new Size(10, 1f, 2, null));
        // xhdpi has a density of 2, so 10 becomes 20 pixels.
        assertEquals(20f, new Size(10, 5f).getSizeInPixels(), 0f);
        // -0f is refused with IllegalArgumentException even though -0f < 0f is false in Java.
        assertThrows(IllegalArgumentException.class, () -> new Size(10, -0f));
        // The no-argument config equals one built with false and 2000L, which pins down those
        // defaults.
        assertEquals(new ConfettiConfig(false, 2000L), new ConfettiConfig());
    }

    @Test
    public void shapesDrawInTheirSquare() {
        List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawOval(RectF rect, Paint paint) {
                drawn.add("oval " + rect.toShortString());
            }

            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                drawn.add("rect " + left + "," + top + "," + right + "," + bottom);
            }
        };
        // Each shape draws from the origin out to the given size on both axes, that is, a square
        // of that side.
        Shape.OvalShape.INSTANCE.draw(canvas, new Paint(), 8f);
        Shape.RectShape.INSTANCE.draw(canvas, new Paint(), 6f);
        assertEquals(List.of("oval [0.0,0.0][8.0,8.0]", "rect 0.0,0.0,6.0,6.0"), drawn);
    }

    @Test
    public void inputConnectionForwardsImeEventsToItsListener() {
        List<String> events = new ArrayList<>();
        TextInputConnection connection = new TextInputConnection(new View(RuntimeEnvironment.getApplication()));
        connection.setListener(new TextInputConnection.TextInputListener() {
            @Override
            public void onComposingText(CharSequence text) {
                events.add("composing " + text);
            }

            @Override
            public void onEmptyCommit() {
                events.add("empty commit");
            }

            @Override
            public void onEditorAction(int actionCode) {
                events.add("action " + actionCode);
            }
        });
        connection.setComposingText("ab", 1);
        // Committing non-empty text reports nothing; only the empty commit below fires
        // onEmptyCommit.
        connection.commitText("ab", 1);
        connection.commitText("", 1);
        connection.performEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(List.of("composing ab", "empty commit", "action " + EditorInfo.IME_ACTION_DONE), events);
    }
}
