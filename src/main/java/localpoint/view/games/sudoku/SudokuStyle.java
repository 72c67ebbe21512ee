package localpoint.view.games.sudoku;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

/**
 * Sizes and typeface of the sudoku board; init sets the sizes from the screen width.
 */
public final class SudokuStyle {
    public static int GRID_SPACING = 2;
    /**
     * Computed from the default cell height (3 * 32 + 2 * 2 = 100) until init runs.
     */
    public static int BOX_HEIGHT = 3 * Cell.CELL_HEIGHT + 2 * GRID_SPACING;
    public static Typeface TYPEFACE = Typeface.DEFAULT_BOLD;

    private SudokuStyle() {
    }

    /** Nine cells, six spacings inside the boxes and two between them (plus margins) fill the width. */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        GRID_SPACING = Math.max(1, Math.round(2 * metrics.density));
        // E.g. 1080 px wide at density 3: spacing 6, cell (1080 - 72) / 9 = 112, box 3 * 112 + 12
        // = 348.
        Cell.CELL_HEIGHT = (metrics.widthPixels - 12 * GRID_SPACING) / 9;
        BOX_HEIGHT = 3 * Cell.CELL_HEIGHT + 2 * GRID_SPACING;
    }
}
