/*
 * Robolectric tests that drive the comment list screen and the comment form against BackendServer
 * on port 18080. The server is reset before every test, with the user logged out. The list
 * activity is opened with an article id and a comment status. Clicking its create button records
 * an intent, and the form activity is built from that intent. The form's four rows are filled in,
 * and its toolbar send item posts the comment, after which resuming the list reloads it.
 * RecyclerViews are measured and laid out by hand so their view holders exist before rows are read
 * or typed into.
 */
package ba.localpoint.view.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import ch.wynentalerblatt.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.function.BooleanSupplier;

import session.Favourites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommentsScreenTest {

    @Before
    public void startBackend() {
        // Every test begins with a running server, a reset backend and a logged-out user, so
        // results from earlier tests do not leak in.
        BackendServer.start(18080);
        BackendServer.reset();
        Favourites.INSTANCE.setLoggedIn(false);
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, and idles the main looper on
     * each round so posted callbacks run. The last idle and the assertion fail the test if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static ActivityController<CommentsActivity> openComments(String articleId, int status) {
        // In these tests, status 2 opens an article for commenting and status 1 makes it
        // read-only.
        Intent intent = new Intent().putExtra("articleId", articleId).putExtra("articleCommentStatus", status);
        return Robolectric.buildActivity(CommentsActivity.class, intent).setup();
    }

    private static RecyclerView list(CommentsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.comments_list);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        // Reads the text of one view inside the bound row; this fails if that row has not been
        // laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheArticlesCommentsWithAuthorAndDate() throws Exception {
        CommentsActivity activity = openComments("a1", 2).get();
        // The backend holds two comments for article "a1", and the test waits until both are
        // listed.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        RecyclerView list = list(activity);
        assertEquals("Anna Muster", row(list, 0, R.id.comment_username));
        assertEquals("Finally the bridge gets repaired.", row(list, 0, R.id.comment_text));
        // Only the month and year are checked, so the day part can vary.
        assertTrue(row(list, 0, R.id.comment_date).endsWith(" Mai 2024"));
        assertEquals("Ben Beispiel", row(list, 1, R.id.comment_username));
    }

    private static void type(RecyclerView form, int position, String text) {
        // Types into the first EditText found anywhere inside the row at the given position.
        findEditText(form.findViewHolderForAdapterPosition(position).itemView).setText(text);
    }

    private static void fill(RecyclerView form) {
        // The rows are first name, last name, email and comment text; the list later shows the
        // first two joined as "Eva Neu".
        type(form, 0, "Eva");
        type(form, 1, "Neu");
        type(form, 2, "eva@example.org");
        type(form, 3, "See you at the bridge.");
    }

    private static EditText findEditText(View view) {
        // Depth-first search that returns the view itself, or the first EditText among its
        // descendants, or null if there is none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ActivityController<CreateCommentActivity> openForm(CommentsActivity comments) {
        FloatingActionButton create = comments.findViewById(R.id.create_comment_button);
        // Robolectric records the started intent instead of launching it, and the form is built
        // from that intent so the article's extras reach it.
        create.performClick();
        Intent started = shadowOf(comments).getNextStartedActivity();
        ActivityController<CreateCommentActivity> form = Robolectric.buildActivity(CreateCommentActivity.class, started).setup();
        RecyclerView rows = form.get().findViewById(R.id.list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return form;
    }

    private static MenuItem send(CreateCommentActivity form) {
        // Runs pending main-thread work first, so the send item's enabled state matches the text
        // typed so far.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) form.findViewById(R.id.toolbar)).getMenu().findItem(R.id.send_comment);
    }

    @Test
    public void sentCommentIsPostedAndListedOnReturn() throws Exception {
        ActivityController<CommentsActivity> comments = openComments("a1", 2);
        waitFor(() -> list(comments.get()).getAdapter().getItemCount() == 2);
        ActivityController<CreateCommentActivity> form = openForm(comments.get());
        RecyclerView rows = form.get().findViewById(R.id.list);
        assertEquals(4, rows.getAdapter().getItemCount());
        fill(rows);
        MenuItem send = send(form.get());
        assertTrue(send.isEnabled());
        // Pauses the list, as leaving it for the form would, so that the resume below can reload
        // the comments.
        comments.pause();
        form.get().onOptionsItemSelected(send);
        waitFor(() -> form.get().isFinishing());
        // The server recorded exactly one post.
        assertEquals(1, BackendServer.postedComments().size());
        comments.resume();
        // After the resume the list holds three comments, with the new one last at index 2.
        waitFor(() -> list(comments.get()).getAdapter().getItemCount() == 3);
        assertEquals("Eva Neu", row(list(comments.get()), 2, R.id.comment_username));
        assertEquals("See you at the bridge.", row(list(comments.get()), 2, R.id.comment_text));
    }

    @Test
    public void sendStaysDisabledWithEmptyText() throws Exception {
        ActivityController<CreateCommentActivity> form = openForm(openComments("a1", 2).get());
        RecyclerView rows = form.get().findViewById(R.id.list);
        type(rows, 0, "Eva");
        type(rows, 1, "Neu");
        type(rows, 2, "eva@example.org");
        // With name and email filled but no comment text, send stays disabled.
        assertFalse(send(form.get()).isEnabled());
        // Text made only of spaces still keeps send disabled.
        type(rows, 3, "   ");
        assertFalse(send(form.get()).isEnabled());
    }

    @Test
    public void aFailedPostKeepsTheForm() throws Exception {
        ActivityController<CreateCommentActivity> form = openForm(openComments("a1", 2).get());
        RecyclerView rows = form.get().findViewById(R.id.list);
        fill(rows);
        // With the server stopped the post fails. It is restarted in finally, so later tests get
        // the port back even if this one fails.
        BackendServer.stop();
        try {
            form.get().onOptionsItemSelected(send(form.get()));
            // Waits until the most recently shown dialog is gone, which marks the end of the
            // failed attempt.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            BackendServer.start(18080);
        }
        // After the failure the form stays open and keeps the typed comment text.
        assertFalse(form.get().isFinishing());
        assertEquals("See you at the bridge.", findEditText(rows.findViewHolderForAdapterPosition(3).itemView).getText().toString());
    }

    @Test
    public void createButtonIsHiddenOnlyWhenReadOnly() {
        // Article "a11" is opened read-only (status 1) and "a1" open for comments (status 2).
        FloatingActionButton readOnly = openComments("a11", 1).get().findViewById(R.id.create_comment_button);
        FloatingActionButton open = openComments("a1", 2).get().findViewById(R.id.create_comment_button);
        // Lets the FAB's pending show and hide calls run before their state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(readOnly.isOrWillBeShown());
        assertTrue(open.isOrWillBeShown());
    }
}
