/*
 * A numpad key that shows one of twelve labels chosen by its grid position and reports a press to
 * the game as an input index. Digit keys use larger blue text, while the MARK, CLEAR and UNDO keys
 * use smaller black text. The background switches between the marked and unmarked colors.
 */
package localpoint.view.games.sudoku;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import ch.wynentalerblatt.R;

/**
 * A single button on the number pad that
 * the player touches for input.
 */
@SuppressLint("AppCompatCustomView")
public class NumpadButton extends TextView {

    private final int markedColor = R.color.NUMPAD_BUTTON_MARKED_COLOR;
    private final int unmarkedColor = R.color.NUMPAD_BUTTON_UNMARKED_COLOR;
    private final String[] labels = {"1", "2", "3", "4", "5", "MARK", "6", "7", "8", "9", "CLEAR", "UNDO"};
    /**
     * Turns a position into the input index. Digits map to themselves, MARK at position 5 maps to
     * 10, CLEAR at position 10 maps to 0, and UNDO at position 11 maps to 11.
     */
    private final int[] indexMap = {1, 2, 3, 4, 5, 10, 6, 7, 8, 9, 0, 11};

    private int position;

    @SuppressLint("ResourceAsColor")
    public NumpadButton(Context context, int position) {
        super(context);
        this.position = position;

        this.setBackgroundResource(unmarkedColor);
        this.setText(labels[position]);
        this.setGravity(Gravity.CENTER);
        this.setTypeface(SudokuStyle.TYPEFACE);
        this.setHeight(Cell.CELL_HEIGHT);

        int color = Color.BLACK;

        if (position == 10 || position == 5 || position == 11) {
            this.setTextSize(12);
        } else {
            this.setTextSize(20);
            color = Color.BLUE;
        }

        this.setTextColor(color);
    }

    public int getIndex() {
        return indexMap[position];
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            int index = getIndex();
            // Only the press sends input. Returning true for every event keeps the later move and
            // release events with this view.
            GameActivity.onNumpadInput(index);
        }

        return true;
    }


    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            this.setBackgroundResource(markedColor);
        } else {
            this.setBackgroundResource(unmarkedColor);
        }
    }

}
