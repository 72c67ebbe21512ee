/*
 * Plain JUnit tests of BoardActivity's static game rules: placing words into a CellGrid along
 * allowed directions, reading packed fields back, choosing the cells of a swipe, matching a word
 * in either direction, and unlocking levels. The find helper searches a letter grid for a word
 * along given directions. WordSearchGameTest also uses it to locate the words it swipes.
 */
package ba.localpoint.view.games.wordsearch.views.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import app.grid.CellGrid;
import app.model.Word;

public class BoardRulesTest {
    /**
     * The longest word, FUSSBALL, has eight letters and so fills a whole line of the 8 by 8 boards
     * used below.
     */
    private static final List<String> WORDS = Arrays.asList("HUND", "KATZE", "MAUS", "PFERD", "FUSSBALL");

    @Test
    public void placesEveryWordAlongAnAllowedDirection() {
        // Uses the first 2, 4 or all 8 directions, with seeds 0 to 29 for each, so 90 boards are
        // checked.
        for (int open : new int[]{2, 4, 8}) {
            int[][] directions = Arrays.copyOf(BoardActivity.DIRECTIONS, open);
            for (int seed = 0; seed < 30; seed++) {
                CellGrid grid = BoardActivity.placeWords(WORDS, 8, directions, new Random(seed));
                String[][] letters = new String[8][8];
                for (int r = 0; r < 8; r++) {
                    for (int c = 0; c < 8; c++) {
                        letters[r][c] = grid.getCell(r, c);
                        // Every cell holds exactly one letter, so cells that no word uses are
                        // filled as well.
                        assertEquals(1, letters[r][c].length());
                    }
                }
                for (String word : WORDS) {
                    // Each word must be findable using only the directions the board was allowed.
                    assertNotNull(word + " with " + open, find(letters, word, directions));
                }
            }
        }
    }

    @Test
    public void packedInfoReadsBackEachField() {
        CellGrid grid = new CellGrid(1, 1, 0L, 0L, 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0);
        grid.setPackedInfo(0x123, 0x456, 0x7);
        // Each value comes back unchanged from its own field, so none spills into its neighbour at
        // these sizes.
        assertEquals(Arrays.asList(0x123, 0x456, 0x7), Arrays.asList(grid.getFieldA(), grid.getFieldB(), grid.getFieldC()));
    }

    @Test
    public void swipeSelectsALineAndMatchesAWordEitherWay() {
        // Cells are numbered row * size + col on an 8-wide board: 0 to 3 is a row, 0 to 18 steps
        // by 9 down the diagonal, and 16 to 0 steps by -8 up a column.
        assertEquals(Arrays.asList(0, 1, 2, 3), BoardActivity.selectCells(0, 3, 8));
        assertEquals(Arrays.asList(3, 2, 1, 0), BoardActivity.selectCells(3, 0, 8));
        assertEquals(Arrays.asList(0, 9, 18), BoardActivity.selectCells(0, 18, 8));
        assertEquals(Arrays.asList(16, 8, 0), BoardActivity.selectCells(16, 0, 8));
        // Cell 10 is row 1, column 2, which is on no straight line from 0, so only the start cell
        // is selected.
        assertEquals(Arrays.asList(0), BoardActivity.selectCells(0, 10, 8));

        List<Word> words = Arrays.asList(new Word("HUND", false, false), new Word("MAUS", true, false));
        assertSame(words.get(0), BoardActivity.findWord(words, "HUND"));
        // The word read backwards matches the same Word.
        assertSame(words.get(0), BoardActivity.findWord(words, "DNUH"));
        assertNull(BoardActivity.findWord(words, "HUN"));
        // MAUS, built with its second argument true, is not matched.
        assertNull(BoardActivity.findWord(words, "MAUS"));
    }

    @Test
    public void winningALevelUnlocksTheNextOneOnly() {
        // The result rises by one only when the second argument equals the first, and it never
        // passes the third: 1 and 1 give 2, 5 and 2 keep 5, 10 and 10 stay 10.
        assertEquals(2, BoardActivity.unlockedAfterWin(1, 1, 10));
        assertEquals(5, BoardActivity.unlockedAfterWin(5, 2, 10));
        assertEquals(10, BoardActivity.unlockedAfterWin(10, 10, 10));
    }

    /** First and last cell (row * size + col) of word in the letters, or null. */
    static int[] find(String[][] letters, String word, int[][] directions) {
        int size = letters.length;
        for (int start = 0; start < size * size; start++) {
            for (int[] d : directions) {
                int i = 0;
                for (; i < word.length(); i++) {
                    // d[0] is the column step and d[1] the row step; letter i lies i steps from
                    // the start cell.
                    int r = start / size + i * d[1], c = start % size + i * d[0];
                    // The search stops at the board's edge or at the first letter that differs.
                    if (r < 0 || c < 0 || r >= size || c >= size || !letters[r][c].equals(String.valueOf(word.charAt(i)))) {
                        break;
                    }
                }
                if (i == word.length()) {
                    int last = word.length() - 1;
                    // The last cell is found by stepping length - 1 times; for example start 0
                    // with step (1, 1) and a four-letter word ends at row 3, column 3, which is
                    // cell 27.
                    return new int[]{start, (start / size + last * d[1]) * size + start % size + last * d[0]};
                }
            }
        }
        return null;
    }
}
