/*
 * Fills the activity's numpad grid with twelve buttons, one per position, and recolors them from a
 * cell's candidate mask. updateHighlight reads the buttons back as children of the grid, so it
 * relies on all twelve being laid out.
 */
package localpoint.view.games.sudoku;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import ch.wynentalerblatt.R;

import java.util.ArrayList;

/**
 * The clickable numpad for user input.
 */

public class NumpadController {

    /**
     * Inverse of the button's index table for digits: number n gives its grid position. For
     * example, 6 gives 6 because MARK sits at 5, and 0 gives 10, the CLEAR key.
     */
    static final int[] numpadIndexMap = {10, 0, 1, 2, 3, 4, 6, 7, 8, 9};

    private Context context;
    private GridView numpadView;

    public NumpadController(Context context) {
        this.context = context;
        this.numpadView = (GridView) ((Activity) context).findViewById(R.id.grid_numpad);
        this.populate();
    }


    private void populate() {
        ArrayList<NumpadButton> buttons = new ArrayList<NumpadButton>();
        for (int pos = 0; pos < 12; pos++) {
            NumpadButton button = new NumpadButton(context, pos);
            buttons.add(button);
        }
        NumpadAdapter adapter = new NumpadAdapter(context, buttons);
        numpadView.setAdapter(adapter);
    }


    public void setVisibility(int visibility) {
        numpadView.setVisibility(visibility);
    }


    public void updateHighlight(int mask, boolean isMarkButtonOn) {
        for (int number = 1; number <= 9; number++) {
            NumpadButton button = (NumpadButton) numpadView.getChildAt(numpadIndexMap[number]);

            // A set bit n in the mask means n is a candidate, so a mask of 0b1000000100 highlights
            // 2 and 9.
            if ((mask >> number) % 2 == 1) {
                button.setHighlighted(true);
            } else {
                button.setHighlighted(false);
            }
        }
        if (isMarkButtonOn) {
            numpadView.getChildAt(5).setBackgroundResource(R.color.MARKED_CELL_COLOR);
        } else {
            numpadView.getChildAt(5).setBackgroundResource(R.color.NUMPAD_BUTTON_UNMARKED_COLOR);
        }

    }

}
