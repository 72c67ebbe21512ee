/*
 * Runs one word-search round per level. onCreate loads the level's words from LevelRepository and
 * calls reset, which builds a fresh CellGrid with placeWords and attaches a cell adapter whose
 * positions are row * columns + column. Touches on the board go through onMotionEvent: select
 * keeps the SELECTED flags, the selection list and the shown letters in step. When the finger
 * lifts, checkSelection uses findWord to mark a word found and set its FOUND flags. A one-second
 * tick on the main thread counts time while the activity is resumed and words remain; onWin stops
 * it and stores the next unlocked level in PlayerStore.
 */
package ba.localpoint.view.games.wordsearch.views.board;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import adapter.LevelAdapter;
import app.binding.BoardActivityBinding;
import app.binding.ItemBoardBinding;
import app.grid.CellGrid;
import app.input.MotionEventListener;
import app.model.PlacedCharacter;
import app.model.Player;
import app.model.Word;
import app.search.SearchView;
import ch.wynentalerblatt.R;
import kotlin.Unit;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import prefs.PlayerStore;
import repository.LevelRepository;
import unnamed.GameEndDialog;
import unnamed.ViewExtensionsKt;

/**
 * The word-search board: the level's words hidden in a grid of letters. A swipe selects the
 * straight line of cells from where it starts to where the finger is; lifting the finger on a
 * line that spells a word still to find marks it found. When all are found the progress is
 * saved, confetti falls and the end dialog opens.
 */
public final class BoardActivity extends AppCompatActivity implements SearchView, MotionEventListener {
    /** Cell flags in the grid: part of a found word, part of the current swipe. */
    static final int FOUND = 1;
    static final int SELECTED = 2;
    /** Directions {dx, dy}: easy uses the first 2, medium 4, hard all 8 (also backwards). */
    static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}, {-1, 0}, {0, -1}, {-1, -1}, {-1, 1}};
    /**
     * The index in this list picks the board size and how many DIRECTIONS apply; a difficulty not
     * in it, null included, counts as easy.
     */
    private static final List<String> DIFFICULTIES = Arrays.asList("easy", "medium", "hard");

    private BoardActivityBinding binding;
    private int level;
    private String difficulty;
    private CellGrid grid;
    /**
     * Shared by the word list adapter and by findWord, so setGuessed on an entry shows up after
     * the next showResults.
     */
    private final ArrayList<Word> words = new ArrayList<>();
    /**
     * Cell positions of the current swipe, start first; select replaces it, and checkSelection
     * reads the letters in this order.
     */
    private ArrayList<Integer> selection = new ArrayList<>();
    /**
     * Cell where the swipe began, or -1 when no swipe is in progress or it began outside every
     * cell.
     */
    private int startCell = -1;
    private int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second, so the single post in onResume keeps the clock running until
     * onPause or onWin removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = BoardActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Levels are numbered from 1, which is also the default; the label reads entry level - 1
        // of the repository's list.
        level = getIntent().getIntExtra("level", 1);
        // May be null; reset then treats the board as easy.
        difficulty = getIntent().getStringExtra("difficulty");
        LevelRepository repository = new LevelRepository();
        binding.levelLabel.setText(getString(R.string.boardLevelLabel, level, repository.getLevels().get(level - 1).getCategory()));
        for (String word : repository.getWords(level)) {
            words.add(new Word(word, false, false));
        }
        binding.availableWordsGrid.setLayoutManager(new GridLayoutManager(this, 3));
        binding.availableWordsGrid.setAdapter(new LevelAdapter<>(words, R.layout.item_board, null, (word, view) -> {
            bindWord(word, ItemBoardBinding.bind(view).text);
            return Unit.INSTANCE;
        }));
        // cells change on every swipe step: no change animation
        binding.boardGrid.setItemAnimator(null);
        // Returning true consumes every touch, so the whole gesture from down to up reaches
        // onMotionEvent.
        binding.boardGrid.setOnTouchListener((view, event) -> {
            onMotionEvent(event);
            return true;
        });
        binding.resetButton.setOnClickListener(view -> reset());
        // Must run after the words are loaded and the word list adapter is set, since it reads
        // both.
        reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a win, or with no words at all, the clock stays stopped.
        if (!allFound()) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this the tick would keep counting while the activity is not shown, and the next
        // onResume would start a second chain.
        handler.removeCallbacks(tick);
    }

    /** A new board for the level: words placed again, none found, time from zero. */
    @Override
    public void reset() {
        // This local level is the difficulty index (0, 1 or 2), not the field holding the level
        // number.
        int level = Math.max(DIFFICULTIES.indexOf(difficulty), 0);
        List<String> list = new ArrayList<>();
        // Board side is 8, 10 or 12, widened to the longest word so any word fits straight across;
        // e.g. hard with a 13-letter word gives 13 x 13.
        int size = 8 + 2 * level;
        for (Word word : words) {
            word.setGuessed(false);
            list.add(word.getWord());
            size = Math.max(size, word.getWord().length());
        }
        // Easy keeps the first 2 directions, medium 4, hard 8; each reset draws a new Random, so
        // the layout differs each time.
        grid = placeWords(list, size, Arrays.copyOf(DIRECTIONS, new int[]{2, 4, 8}[level]), new Random());
        List<Integer> cells = new ArrayList<>();
        // One adapter position per cell, row by row, so position p is row p / size, column p %
        // size.
        for (int i = 0; i < size * size; i++) {
            cells.add(i);
        }
        binding.boardGrid.setLayoutManager(new GridLayoutManager(this, size));
        binding.boardGrid.setAdapter(new LevelAdapter<>(cells, R.layout.item_board, null, (cell, view) -> {
            bindCell(cell, ItemBoardBinding.bind(view).text);
            return Unit.INSTANCE;
        }));
        // The new grid carries no flags, so the old selection is dropped without clearing it.
        selection = new ArrayList<>();
        seconds = 0;
        showTime();
        updateSelectedWord(null, false);
        showResults(words);
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
        // Adapter position of the cell under the finger; the checks below treat a negative value
        // as no cell.
        int cell = ViewExtensionsKt.findChildPosition(binding.boardGrid, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside every cell sets -1 here, so the rest of that gesture selects
                // nothing and lifting checks nothing.
                startCell = cell;
                select(new ArrayList<>());
                // fall through: the touched cell starts the selection
            case MotionEvent.ACTION_MOVE:
                // Moving off the board leaves the last selection as it was.
                if (startCell >= 0 && cell >= 0) {
                    select(selectCells(startCell, cell, grid.getColumns()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startCell >= 0) {
                    // Must run before the selection is cleared below, since it reads the selected
                    // cells.
                    checkSelection();
                }
                startCell = -1;
                // This also calls refresh, which draws any cells just flagged FOUND.
                select(new ArrayList<>());
                break;
            default:
                break;
        }
    }

    /**
     * Clears SELECTED on the old cells before setting it on the new ones, so cells dropped from
     * the line lose their highlight; an empty list only clears.
     */
    private void select(ArrayList<Integer> cells) {
        int columns = grid.getColumns();
        for (int cell : selection) {
            grid.setFlag(SELECTED, cell / columns, cell % columns, false);
        }
        ArrayList<PlacedCharacter> characters = new ArrayList<>();
        for (int cell : cells) {
            grid.setFlag(SELECTED, cell / columns, cell % columns, true);
            // The position passed is {column, row}; the third argument is true for cells whose
            // index is below the start cell's.
            characters.add(new PlacedCharacter(grid.getCell(cell / columns, cell % columns), new Integer[]{cell % columns, cell / columns},
                    cells.get(0) > cell, false, System.currentTimeMillis()));
        }
        selection = cells;
        updateSelectedWord(characters, false);
        refresh();
    }

    private void checkSelection() {
        int columns = grid.getColumns();
        StringBuilder letters = new StringBuilder();
        // Letters in swipe order; findWord also tries them reversed.
        for (int cell : selection) {
            letters.append(grid.getCell(cell / columns, cell % columns));
        }
        Word word = findWord(words, letters.toString());
        // No match (a line off any word, a word already found, a single stray cell) leaves
        // everything unchanged.
        if (word == null) {
            return;
        }
        word.setGuessed(true);
        // FOUND flags persist across later swipes; they appear once select's refresh rebinds the
        // cells.
        for (int cell : selection) {
            grid.setFlag(FOUND, cell / columns, cell % columns, true);
        }
        showResults(words);
        if (allFound()) {
            onWin();
        }
    }

    /**
     * Also true for an empty word list.
     */
    private boolean allFound() {
        for (Word word : words) {
            if (!word.isGuessed()) {
                return false;
            }
        }
        return true;
    }

    private void onWin() {
        // Stops the clock so the shown time stays at the solving time.
        handler.removeCallbacks(tick);
        PlayerStore store = new PlayerStore();
        Player player = store.loadPlayer(this);
        // Example: unlocked 3 and won 3 of 10 gives 4; replaying level 2 keeps 3; winning level 10
        // of 10 stays at 10.
        player.setLevel(unlockedAfterWin(player.getLevel(), level, new LevelRepository().getLevels().size()));
        store.savePlayer(this, player);
        // Confetti streams from a line just above the top edge, reaching 50 px past the view on
        // each side.
        binding.konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, binding.konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 3000L);
        new GameEndDialog(this, true, null);
    }

    /** Left button of the end dialog: back to the level list. */
    public void onLeftDialogButton() {
        finish();
    }

    private void bindCell(int cell, TextView view) {
        int columns = grid.getColumns();
        view.setText(grid.getCell(cell / columns, cell % columns));
        // SELECTED is checked first, so a swipe over a found word shows the selection colour.
        if (grid.hasFlag(SELECTED, cell / columns, cell % columns)) {
            view.setBackgroundResource(R.color.boardSelectedCell);
        } else if (grid.hasFlag(FOUND, cell / columns, cell % columns)) {
            view.setBackgroundResource(R.color.boardFoundCell);
        } else {
            // Recycled views need their background reset here, or an old highlight would stay.
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void bindWord(Word word, TextView view) {
        view.setText(word.getWord());
        // Only the strike-through bit is set or cleared, other paint flags stay; clearing matters
        // because a recycled view may carry it from a found word.
        view.setPaintFlags(word.isGuessed() ? view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        view.setAlpha(word.isGuessed() ? 0.4f : 1f);
    }

    private void showTime() {
        // For example 125 seconds show as 02:05; %02d only pads, so 100 minutes and more show
        // three digits.
        binding.timer.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResults(ArrayList<Word> results) {
        // Rebinds the word list adapter, which shows the words field whatever list is passed.
        if (binding.availableWordsGrid.getAdapter() != null) {
            binding.availableWordsGrid.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void updateSelectedWord(ArrayList<PlacedCharacter> words, boolean force) {
        StringBuilder text = new StringBuilder();
        // Null, as passed by reset, shows no letters.
        if (words != null) {
            for (PlacedCharacter character : words) {
                text.append(character.getCharacter());
            }
        }
        binding.selectedWord.setText(text);
    }

    /** Rebinds the cells; item changes keep the cells' adapter positions valid during a swipe. */
    @Override
    public void refresh() {
        if (binding.boardGrid.getAdapter() != null) {
            binding.boardGrid.getAdapter().notifyItemRangeChanged(0, binding.boardGrid.getAdapter().getItemCount());
        }
    }

    /**
     * Hides the words in a size x size grid, each along one of the directions from a random cell,
     * crossing other words only on equal letters, and fills the other cells with random letters.
     */
    static CellGrid placeWords(List<String> words, int size, int[][] directions, Random random) {
        // Retries the whole board with a new seed until every word finds a spot; the seed also
        // goes to the CellGrid.
        while (true) {
            long seed = random.nextLong();
            // Draws from the seed, so the same seed gives the same layout.
            Random rnd = new Random(seed);
            CellGrid grid = new CellGrid(size, size, seed, 0L, 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0);
            boolean placedAll = true;
            for (String word : words) {
                boolean placed = false;
                // Up to 500 random tries of direction and start cell per word; a word that never
                // fits makes placedAll false.
                for (int attempt = 0; attempt < 500 && !placed; attempt++) {
                    int[] d = directions[rnd.nextInt(directions.length)];
                    int x = rnd.nextInt(size);
                    int y = rnd.nextInt(size);
                    placed = fits(grid, word, x, y, d);
                    // Writes the letters only when fits succeeded; at a crossing it rewrites an
                    // equal letter.
                    for (int i = 0; placed && i < word.length(); i++) {
                        grid.setCell(y + i * d[1], x + i * d[0], String.valueOf(word.charAt(i)));
                    }
                }
                placedAll &= placed;
            }
            if (!placedAll) {
                continue;
            }
            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    // Null marks a cell no word uses; those get an uppercase letter A to Z.
                    if (grid.getCell(row, col) == null) {
                        grid.setCell(row, col, String.valueOf((char) ('A' + rnd.nextInt(26))));
                    }
                }
            }
            return grid;
        }
    }

    private static boolean fits(CellGrid grid, String word, int x, int y, int[] d) {
        for (int i = 0; i < word.length(); i++) {
            int col = x + i * d[0];
            int row = y + i * d[1];
            // Example: "CAT" going across from column 6 on a side of 8 reaches column 8 and is
            // rejected.
            if (col < 0 || row < 0 || col >= grid.getColumns() || row >= grid.getRows()) {
                return false;
            }
            String cell = grid.getCell(row, col);
            // A filled cell is accepted only with the same letter, which lets words cross.
            if (cell != null && !cell.equals(String.valueOf(word.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cells a swipe from start to end selects: the straight line (across, down or diagonal)
     * between them, or only the start cell when they are not in line.
     */
    static ArrayList<Integer> selectCells(int start, int end, int columns) {
        ArrayList<Integer> cells = new ArrayList<>();
        // Column and row distances; e.g. with 10 columns, 12 to 45 gives 3 and 3, a diagonal of
        // 12, 23, 34, 45, while 12 to 47 gives 5 and 3 and only cell 12.
        int dx = end % columns - start % columns;
        int dy = end / columns - start / columns;
        if (dx != 0 && dy != 0 && Math.abs(dx) != Math.abs(dy)) {
            cells.add(start);
            return cells;
        }
        // On a line one distance is zero or both are equal, so steps counts the cells after the
        // start; start equal to end gives just the start.
        int steps = Math.max(Math.abs(dx), Math.abs(dy));
        for (int i = 0; i <= steps; i++) {
            // Each step moves signum(dy) rows and signum(dx) columns.
            cells.add(start + (i * Integer.signum(dy)) * columns + i * Integer.signum(dx));
        }
        return cells;
    }

    /** The word still to find that the letters spell, read either way, or null. */
    static Word findWord(List<Word> words, String letters) {
        // The reversed string lets a swipe from a word's end match, e.g. "TAC" finds "CAT"; equals
        // is case-sensitive.
        String reversed = new StringBuilder(letters).reverse().toString();
        for (Word word : words) {
            // Skips found words, so a found word cannot be found again; with duplicate unfound
            // entries the first one matches.
            if (!word.isGuessed() && (word.getWord().equals(letters) || word.getWord().equals(reversed))) {
                return word;
            }
        }
        return null;
    }

    /** The highest level open after winning level won, of count levels. */
    static int unlockedAfterWin(int unlocked, int won, int count) {
        return Math.max(unlocked, Math.min(won + 1, count));
    }
}
