/*
 * Drives the sudoku screen under Robolectric as a user would, opening it from the drawer's Sudoku
 * tile. The test taps cells and numpad buttons and advances the main looper so the clock moves. It
 * then destroys and reopens the activity and checks that the entered number and the elapsed time
 * come back. Next it reads the stored solution through GameStateStore and fills every blank. The
 * solved toast must appear only once the last cell is right, and pausing must store the solved
 * status. Helpers reorder the box-ordered cell views into row-major board order and fake taps with
 * a down/up touch pair.
 */
package localpoint.view.games.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ba.localpoint.view.article_stream.DrawerTestSupport;
import ch.wynentalerblatt.R;

@RunWith(RobolectricTestRunner.class)
public class SudokuGameTest {

    @Test
    public void playSaveRestoreAndSolve() throws Exception {
        ActivityController<GameActivity> controller = open();
        List<Cell> cells = cells(controller.get());
        int givens = 0;
        Cell empty = null, given = null;
        for (Cell cell : cells) {
            givens += cell.isGiven() ? 1 : 0;
            // A given cell always shows a number, and an empty cell shows 0.
            assertEquals(cell.isGiven(), cell.getNumber() != 0);
            if (cell.isGiven()) given = cell; else if (empty == null) empty = cell;
        }
        // The game opened this way has 30 blanks, so 51 cells are given.
        assertEquals(81 - 30, givens);

        int givenNumber = given.getNumber();
        touch(given);
        // givenNumber % 9 + 1 is always a different digit from 1 to 9 (9 becomes 1), so any change
        // to the given cell would show up.
        touch(numpad(controller.get(), givenNumber % 9 + 1));
        assertEquals(givenNumber, given.getNumber());
        touch(empty);
        touch(numpad(controller.get(), 7));
        assertEquals(7, empty.getNumber());

        // Idling the main looper for three seconds moves Robolectric's paused clock forward, so
        // the timer reads 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", ((TextView) controller.get().findViewById(R.id.txt_elapsed_time)).getText().toString());
        // The index is kept rather than the Cell itself, because the reopened activity builds new
        // views.
        int emptyIndex = cells.indexOf(empty);
        // The next open depends on these lifecycle steps storing the game, including the 7 and the
        // 3 seconds.
        controller.pause().stop().destroy();

        controller = open();
        cells = cells(controller.get());
        assertEquals(7, cells.get(emptyIndex).getNumber());
        assertEquals("00:03", ((TextView) controller.get().findViewById(R.id.txt_elapsed_time)).getText().toString());

        ContentValues saved = new GameStateStore(controller.get()).load();
        // The stored solution marks blank cells with bit 0x400, so masking that bit off below
        // leaves the digit from 1 to 9.
        int[][] solution = GameState.stringToGrid(saved.getAsString("solutionString"));
        Cell last = null;
        for (Cell cell : cells) {
            // last ends as the final non-given cell in board order.
            last = cell.isGiven() ? last : cell;
        }
        int right = 0;
        for (Cell cell : cells) {
            if (!cell.isGiven()) {
                int index = cells.indexOf(cell);
                right = solution[index / 9][index % 9] & ~0x400;
                touch(cell);
                // last first gets a wrong digit (right 4 gives 5, right 9 gives 1), so the board
                // is full but not solved.
                touch(numpad(controller.get(), cell == last ? right % 9 + 1 : right));
            }
        }
        // No toast yet: a board with every cell filled but one digit wrong must not count as
        // solved.
        assertNull(ShadowToast.getTextOfLatestToast());
        // last is still selected, and right still holds its digit because last was the final cell
        // the loop visited, so this tap fixes the board.
        touch(numpad(controller.get(), right));
        assertEquals("Sudoku gelöst!", ShadowToast.getTextOfLatestToast());
        controller.pause();
        assertEquals(GameActivity.STATUS_SOLVED, (int) new GameStateStore(controller.get()).load().getAsInteger("status"));
    }

    /** The drawer's sudoku tile starts GameActivity. */
    private static ActivityController<GameActivity> open() throws InterruptedException {
        Intent intent = DrawerTestSupport.pick("Sudoku");
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The 81 cells in board order; the board lists them box by box. */
    private static List<Cell> cells(Activity activity) {
        List<Cell> found = new ArrayList<>();
        collect(activity.findViewById(R.id.grid_sudoku), Cell.class, found);
        Cell[] board = new Cell[81];
        for (int i = 0; i < 81; i++) {
            // found lists nine cells per box, row by row within the box. For example, i = 10 is
            // box 1, cell 1: row = 0*3 + 1/3 = 0 and col = (1%3)*3 + 10%3 = 4, so it goes to
            // board[4].
            board[((i / 27) * 3 + i % 9 / 3) * 9 + (i / 9 % 3) * 3 + i % 3] = found.get(i);
        }
        return Arrays.asList(board);
    }

    private static View numpad(Activity activity, int input) {
        List<NumpadButton> buttons = new ArrayList<>();
        collect(activity.findViewById(R.id.grid_numpad), NumpadButton.class, buttons);
        for (NumpadButton button : buttons) {
            // getIndex matches the digit a button enters; when no button matches, the test fails
            // instead of getting null.
            if (button.getIndex() == input) {
                return button;
            }
        }
        throw new AssertionError("no numpad button " + input);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // The walk is depth-first in child order, and that gives the box-by-box order that cells()
        // maps from.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static void touch(View view) {
        // A down and then an up at (1, 1), 5 ms apart, reaches the view's touch handling as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
