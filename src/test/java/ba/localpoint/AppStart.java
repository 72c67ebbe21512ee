/*
 * Starts the local BackendServer, builds MainActivity and then, in the order they were started,
 * every activity it launched, giving each about a second of main-looper time. It then prints the
 * visible text of the last-built screen and renders that screen into a PNG. The start() method
 * drives the whole sequence, and print() walks the view tree recursively to produce the text. The
 * starts are all read from MainActivity before any of them is built. Any activity those later
 * screens start is not followed.
 */
package ba.localpoint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does (README: the start command): the backend stand-in, the
 * application and MainActivity, then each activity it starts; prints what the top screen shows
 * and writes target/start.png. Run with `mvn -q test -Dtest=AppStart`; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The server is started before MainActivity is built, because setup() runs the app's start
        // code right away.
        BackendServer.start(18080);
        Activity top = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric hands out the most recent start first; the screens are built in start order.
        java.util.LinkedList<Intent> started = new java.util.LinkedList<>();
        // Each call removes one recorded start from the queue, so the loop ends on the first null,
        // once every intent MainActivity started has been taken.
        for (Intent next; (next = shadowOf(top).getNextStartedActivity()) != null; ) {
            started.addFirst(next);
        }
        for (Intent next : started) {
            // The class named by the intent's component is loaded reflectively, and asSubclass
            // makes the cast to an Activity type explicit.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each later build replaces top, so after the loop top is the activity started last,
            // the one that would sit on top of the stack.
            top = Robolectric.buildActivity(type, next).setup().visible().get();
            // Fifty rounds of idling the main looper with 20 ms pauses give each screen roughly
            // one second for work posted to the main thread to run before the next screen is
            // built.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        View root = top.getWindow().getDecorView();
        System.out.println("Top screen: " + top.getClass().getName());
        print(root, "  ");
        // visible() has attached and laid out the decor view, so its size comes from the
        // qualifiers. For example, 360dp across at xhdpi's density of 2 gives a bitmap 720 pixels
        // wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the run must start where a
        // target directory exists, as a Maven run from the project root does.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Prints one line per non-empty TextView, which covers buttons as well, and one summary line
     * per RecyclerView. Every child of a ViewGroup is visited depth-first, and the indent is
     * carried down to it.
     */
    private static void print(View view, String indent) {
        // Returning here also skips the whole subtree, so nothing inside an invisible or gone
        // container is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            System.out.println(indent + "list of " + ((RecyclerView) view).getAdapter().getItemCount() + " rows:");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The row number is the child's index among the views currently attached to the
                // list, not its adapter position. Nested prefixes build up, for example "  row 0:
                // row 2: ".
                print(group.getChildAt(i), view instanceof RecyclerView ? indent + "  row " + i + ": " : indent);
            }
        }
    }
}
