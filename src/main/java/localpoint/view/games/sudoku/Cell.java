package localpoint.view.games.sudoku;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import ch.wynentalerblatt.R;

/**
 * One cell of the board. Its mask holds the candidate digits as bits 1-9; a mask with a single
 * bit is the cell's number. Givens (the cells BoardView gives the locked highlight colour) are
 * fixed by the puzzle.
 */
@SuppressLint("AppCompatCustomView")
public class Cell extends TextView {
    public static final int TEXT_SIZE = 20;
    /**
     * Mutable: SudokuStyle.init resizes it, and each cell reads it only when constructed.
     */
    public static int CELL_HEIGHT = 32;

    private final int index;
    private final int highlightColor;
    private final int boxColor;
    private final boolean given;
    private int mask;

    public Cell(Context context, int index, int highlightColor, int boxColor) {
        super(context);
        this.index = index;
        this.highlightColor = highlightColor;
        this.boxColor = boxColor;
        // Compares the resource id, not the colour value.
        this.given = highlightColor == R.color.HIGHLIGHT_LOCKED_CELL_COLOR;
        setGravity(Gravity.CENTER);
        setHeight(CELL_HEIGHT);
        setTypeface(SudokuStyle.TYPEFACE);
        setBackgroundResource(boxColor);
        resetValue(0);
    }

    public int getMask() {
        return mask;
    }

    /** Shows a single candidate as the number, several as small pencil marks. */
    public void setMask(int mask) {
        // Bit 0 is ignored; only bits 1 to 9 are shown.
        this.mask = mask;
        StringBuilder text = new StringBuilder();
        for (int n = 1; n <= 9; n++) {
            if ((mask >> n & 1) == 1) {
                text.append(n);
            }
        }
        // A single candidate, or none, uses the full size; several are drawn at 9.
        setTextSize(Integer.bitCount(mask) > 1 ? 9 : TEXT_SIZE);
        setText(text);
    }

    public boolean isGiven() {
        return given;
    }

    public int getNumber() {
        // E.g. mask 32 (bit 5 alone) gives 5; an empty or multi-candidate mask gives 0.
        return Integer.bitCount(mask) == 1 ? Integer.numberOfTrailingZeros(mask) : 0;
    }

    public void setNumber(int number) {
        // 0 empties the cell.
        setMask(number == 0 ? 0 : 1 << number);
    }

    /** Sets the number (0 clears the cell) in the cell's normal colour. */
    public void resetValue(int number) {
        setTextColor(given ? Color.BLACK : Color.BLUE);
        setNumber(number);
    }

    public void highlight() {
        setBackgroundResource(highlightColor);
    }

    public void unhighlight() {
        setBackgroundResource(boxColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            GameActivity.onCellInput(index);
        }
        return true;
    }
}
