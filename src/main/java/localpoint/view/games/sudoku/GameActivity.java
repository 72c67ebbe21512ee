/*
 * Two static entry points, onCellInput and onNumpadInput, reach the game through the static field
 * current. That field points to the resumed activity only, so touches that arrive while paused are
 * dropped. onCreate either restores the saved board, solution, difficulty and elapsed time, or
 * generates a new puzzle. Each edit pushes the cell and its previous mask onto two parallel undo
 * stacks. The game is saved on every pause and as soon as it is solved.
 */
package localpoint.view.games.sudoku;

import android.content.ContentValues;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayDeque;
import java.util.Arrays;

import ch.wynentalerblatt.R;

/**
 * The sudoku game: a generated puzzle, or the saved one when a game is still open. Cells and
 * numpad buttons report touches through the static onCellInput and onNumpadInput; the state is
 * saved whenever the game is left.
 */
public class GameActivity extends AppCompatActivity {
    static final int STATUS_PLAYING = 0;
    static final int STATUS_SOLVED = 1;
    /** Empty cells for difficulty 0, 1 and 2. */
    private static final int[] EMPTY_CELLS = {30, 40, 50};
    /**
     * Set in onResume and cleared in onPause; the static input methods do nothing while it is
     * null.
     */
    private static GameActivity current;

    private GameStateStore store;
    private BoardView board;
    private NumpadController numpad;
    private GameTimer timer;
    private int[][] puzzle;
    private int difficulty;
    private int status = STATUS_PLAYING;
    private boolean markMode;
    /**
     * Pushed and popped together with undoMasks, so the tops of both describe the same edit. They
     * start empty for each activity instance and are not saved.
     */
    private final ArrayDeque<Cell> undoCells = new ArrayDeque<>();
    private final ArrayDeque<Integer> undoMasks = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sudoku);
        SudokuStyle.init(this);
        store = new GameStateStore(this);
        ContentValues saved = store.load();
        // Only an unsolved saved game (status 0) is resumed; after a solved one a new puzzle is
        // generated.
        if (saved != null && saved.getAsInteger("status") == STATUS_PLAYING) {
            difficulty = saved.getAsInteger("difficulty");
            // The saved solution becomes puzzle, and the saved grid gives the cell masks.
            puzzle = GameState.stringToGrid(saved.getAsString("solutionString"));
            board = new BoardView(this, GameState.stringToGrid(saved.getAsString("gridString")), puzzle);
            timer = new GameTimer(this, saved.getAsInteger("elapsedSeconds"));
        } else {
            // The difficulty indexes EMPTY_CELLS, so only 0, 1 and 2 work; difficulty 1 generates
            // 40 empty cells.
            difficulty = getIntent().getIntExtra("difficulty", 0);
            puzzle = new PuzzleGenerator().generate(EMPTY_CELLS[difficulty]);
            // A given cell holds the bit of its number; an empty one (0x400 flag) holds none.
            board = new BoardView(this, Arrays.stream(puzzle).map(row -> Arrays.stream(row).map(n -> n <= 9 ? 1 << n : 0).toArray()).toArray(int[][]::new), puzzle);
            timer = new GameTimer(this, 0);
        }
        numpad = new NumpadController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        // A solved game keeps its final time.
        if (status == STATUS_PLAYING) {
            timer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is stopped before saving, so the stored seconds are those at the pause.
        timer.stop();
        save();
        // Clears current only if it still points to this activity, so a newer resumed instance
        // stays reachable.
        if (current == this) {
            current = null;
        }
    }

    private void save() {
        store.save(new GameState(status, difficulty, timer.getElapsedSeconds(), puzzle, board.getMasks()));
    }

    public static void onCellInput(int index) {
        if (current != null) {
            current.board.selectCell(index);
            current.board.highlightPeers(index);
            current.numpad.updateHighlight(current.board.getSelectedCell().getMask(), current.markMode);
        }
    }

    /** Digits 1-9 enter (or in mark mode toggle) a number, 0 clears, 10 toggles marking, 11 undoes. */
    public static void onNumpadInput(int input) {
        if (current != null) {
            current.input(input);
        }
    }

    private void input(int input) {
        Cell cell = board.getSelectedCell();
        if (input == 10) {
            markMode = !markMode;
        } else if (input == 11) {
            if (!undoCells.isEmpty()) {
                undoCells.pop().setMask(undoMasks.pop());
            }
        } else if (cell != null && !cell.isGiven() && status == STATUS_PLAYING) {
            undoCells.push(cell);
            undoMasks.push(cell.getMask());
            if (input == 0) {
                cell.resetValue(0);
            } else if (markMode) {
                // Mark mode toggles one bit: with mask 0b100 (candidate 2), input 3 gives 0b1100,
                // shown as "23". Pressing 3 again removes it.
                cell.setMask(cell.getMask() ^ (1 << input));
            } else {
                // Replaces all candidates with this single digit.
                cell.setNumber(input);
            }
            // Checked after every edit. Once solved, the status blocks further edits, and the
            // final state is saved at once.
            if (board.isSolved()) {
                status = STATUS_SOLVED;
                timer.stop();
                save();
                Toast.makeText(this, R.string.sudokuSolved, Toast.LENGTH_LONG).show();
            }
        }
        if (cell != null) {
            numpad.updateHighlight(cell.getMask(), markMode);
        }
    }
}
