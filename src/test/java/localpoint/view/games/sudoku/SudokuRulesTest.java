/*
 * Checks the sudoku parts beneath the screen: PuzzleGenerator's solutions and blank counts,
 * BoardView's solved check against a puzzle, and GameStateStore's save and load of a GameState. A
 * puzzle marks each blank cell by setting bit 0x400 on top of its digit, and the tests either mask
 * that bit off or count it.
 */
package localpoint.view.games.sudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SudokuRulesTest {

    @Test
    public void generatorMakesValidSolutionsWithTheAskedBlanks() {
        PuzzleGenerator generator = new PuzzleGenerator();
        for (int run = 0; run < 20; run++) {
            int[][] puzzle = generator.generate(40);
            int[][] solution = new int[9][9];
            int blanks = 0;
            for (int i = 0; i < 81; i++) {
                // Masking 0x400 gives the digit, and any value above 9 is a flagged blank, so 40
                // blanks are expected.
                solution[i / 9][i % 9] = puzzle[i / 9][i % 9] & ~0x400;
                blanks += puzzle[i / 9][i % 9] > 9 ? 1 : 0;
            }
            assertTrue(generator.isValidSolution(solution));
            assertEquals(40, blanks);
        }
    }

    @Test
    public void solvedOnlyWhenEveryCellHoldsTheRightNumber() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // generate(0) leaves no blanks, so every value is a plain digit and 1 << digit is a
        // one-bit mask; digit 5 gives 32.
        int[][] puzzle = new PuzzleGenerator().generate(0);
        int[][] masks = new int[9][9];
        for (int i = 0; i < 81; i++) {
            masks[i / 9][i % 9] = 1 << puzzle[i / 9][i % 9];
        }
        BoardView board = new BoardView(activity, masks, puzzle);
        assertTrue(board.isSolved());
        board.getCell(4, 4).setMask(0);
        assertFalse(board.isSolved());
        // 0b1111111110 sets bits 1 to 9, every digit at once, which is not a single right number.
        board.getCell(4, 4).setMask(0b1111111110);
        assertFalse(board.isSolved());
        // Swapping two different digits of row 4 keeps every cell at exactly one digit but breaks
        // the solution.
        board.getCell(4, 4).setMask(masks[4][3]);
        board.getCell(4, 3).setMask(masks[4][4]);
        assertFalse(board.isSolved());
    }

    @Test
    public void stateRoundTripsThroughTheDatabase() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        int[][] puzzle = new PuzzleGenerator().generate(35);
        int[][] grid = new int[9][9];
        // A grid entry can hold more than one bit, here digits 6 and 8, and it must survive the
        // string round trip.
        grid[2][5] = 1 << 6 | 1 << 8;
        GameStateStore store = new GameStateStore(activity);
        // The arguments are status, difficulty, elapsed seconds, the puzzle and the player's grid,
        // as the loaded columns below show.
        store.save(new GameState(GameActivity.STATUS_PLAYING, 2, 125, puzzle, grid));
        ContentValues row = store.load();
        assertEquals(GameActivity.STATUS_PLAYING, (int) row.getAsInteger("status"));
        assertEquals(2, (int) row.getAsInteger("difficulty"));
        assertEquals(125, (int) row.getAsInteger("elapsedSeconds"));
        assertArrayEquals(puzzle, GameState.stringToGrid(row.getAsString("solutionString")));
        assertArrayEquals(grid, GameState.stringToGrid(row.getAsString("gridString")));
    }
}
