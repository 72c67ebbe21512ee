/*
 * Robolectric tests of the word-search game screens. The main test opens the game from the
 * drawer's "Word search" tile and reaches the level list through play and easy. It starts level 1,
 * reads the letters back from the board grid, finds each listed word with BoardRulesTest.find and
 * swipes across it. Winning then shows the win dialog, which leads to level 2, and the level list
 * afterwards shows level 2 unlocked. Swipes are raw touch events dispatched between cell centres,
 * and every step idles the main looper so posted work runs before the next check.
 */
package ba.localpoint.view.games.wordsearch.views.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ba.localpoint.view.article_stream.DrawerTestSupport;
import ba.localpoint.view.games.wordsearch.views.mainMenu.WordSearchMainMenuActivity;
import ch.wynentalerblatt.R;

@RunWith(RobolectricTestRunner.class)
public class WordSearchGameTest {

    @Test
    public void levelOneWonOpensAndUnlocksLevelTwo() throws Exception {
        WordSearchMainMenuActivity menu = openLevelList();
        RecyclerView levels = menu.findViewById(R.id.levelGrid);
        // Level 2 is still locked, so tapping it starts nothing.
        levels.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The first level list entry starts level 1 on the easy setting.
        assertEquals(1, intent.getIntExtra("level", 0));
        assertEquals("easy", intent.getStringExtra("difficulty"));

        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, intent).setup().get();
        idle();
        RecyclerView grid = board.findViewById(R.id.activityBoardGrid);
        RecyclerView words = board.findViewById(R.id.activityBoardAvailableWordsGrid);
        // The board is square, so its side is the square root of the cell count; 64 cells give 8.
        int size = (int) Math.round(Math.sqrt(grid.getAdapter().getItemCount()));
        String[][] letters = new String[size][size];
        for (int i = 0; i < size * size; i++) {
            letters[i / size][i % size] = text(grid, i);
        }
        // Level 1 lists four words to find.
        assertEquals(4, words.getAdapter().getItemCount());

        // a swipe across a line that spells no word marks nothing
        swipe(grid, 0, 1);
        for (int i = 0; i < 4; i++) {
            // Full alpha means a word is not yet found.
            assertEquals(1f, words.findViewHolderForAdapterPosition(i).itemView.getAlpha(), 0f);
        }
        for (int i = 0; i < 4; i++) {
            // Searches all directions in the letters read from the grid and gives the word's first
            // and last cells, which are then swiped.
            int[] at = BoardRulesTest.find(letters, text(words, i), BoardActivity.DIRECTIONS);
            assertNotNull(at);
            swipe(grid, at[0], at[1]);
            // A found word is dimmed to 0.4.
            assertEquals(0.4f, words.findViewHolderForAdapterPosition(i).itemView.getAlpha(), 0f);
        }
        // Finding the fourth word opens the win dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(board.getString(R.string.dialogYouWinTitle), ((TextView) dialog.findViewById(R.id.dialogWinloseText)).getText().toString());

        // The dialog's right button starts level 2 and finishes the current board.
        dialog.findViewById(R.id.dialogRightButton).performClick();
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(BoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("level", 0));
        assertTrue(board.isFinishing());

        levels = openLevelList().findViewById(R.id.levelGrid);
        // Level 2 is now shown at full alpha, while level 3 stays dimmed at 0.5.
        assertEquals(1f, levels.findViewHolderForAdapterPosition(1).itemView.getAlpha(), 0f);
        assertEquals(0.5f, levels.findViewHolderForAdapterPosition(2).itemView.getAlpha(), 0f);
    }

    @Test
    public void aboutShowsItsTexts() {
        WordSearchMainMenuActivity menu = Robolectric.buildActivity(WordSearchMainMenuActivity.class).setup().get();
        idle();
        menu.findViewById(R.id.mainMenuAboutButton).performClick();
        idle();
        // The about screen shows the game's version text.
        assertEquals("Version 11.0", ((TextView) menu.findViewById(R.id.aboutGameVersion)).getText().toString());
        menu.findViewById(R.id.aboutVisitMe).performClick();
        // Tapping the visit link starts an intent whose data is the devWebsite string.
        assertEquals(menu.getString(R.string.devWebsite), shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void rotationKeepsOneMenu() {
        // recreate() rebuilds the activity as a configuration change would; one fragment
        // afterwards means the menu is not added a second time.
        WordSearchMainMenuActivity menu = Robolectric.buildActivity(WordSearchMainMenuActivity.class).setup().recreate().get();
        idle();
        assertEquals(1, menu.getSupportFragmentManager().getFragments().size());
    }

    /** The drawer's word-search tile opens the menu, then play and easy lead to the level list. */
    private static WordSearchMainMenuActivity openLevelList() throws InterruptedException {
        // Taps the drawer tile titled "Word search" and returns the intent it starts.
        Intent intent = DrawerTestSupport.pick("Word search");
        assertEquals(WordSearchMainMenuActivity.class.getName(), intent.getComponent().getClassName());
        WordSearchMainMenuActivity menu = Robolectric.buildActivity(WordSearchMainMenuActivity.class, intent).setup().get();
        idle();
        menu.findViewById(R.id.mainMenuPlayButton).performClick();
        idle();
        // menuLevel1 is the easy button, and it leads to the level list.
        menu.findViewById(R.id.menuLevel1).performClick();
        idle();
        return menu;
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static void swipe(RecyclerView grid, int from, int to) {
        // Both cells must be laid out, or findViewByPosition returns null.
        View a = grid.getLayoutManager().findViewByPosition(from);
        View b = grid.getLayoutManager().findViewByPosition(to);
        float ax = a.getX() + a.getWidth() / 2f, ay = a.getY() + a.getHeight() / 2f;
        float bx = b.getX() + b.getWidth() / 2f, by = b.getY() + b.getHeight() / 2f;
        // Down at the centre of the first cell, then a move and an up at the centre of the last
        // cell, 10 ms apart.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ax, ay, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bx, by, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bx, by, 0));
        // Lets the board handle the finished swipe before the caller checks the result.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
