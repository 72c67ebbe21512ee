/*
 * Hands the grid the very button views it was given, with each position as its item id.
 */
package localpoint.view.games.sudoku;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Supplies the twelve numpad buttons to the numpad grid.
 */
public class NumpadAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<NumpadButton> buttons;

    public NumpadAdapter(Context context, ArrayList<NumpadButton> buttons) {
        this.context = context;
        this.buttons = buttons;
    }

    @Override
    public int getCount() {
        return buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return buttons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each position always gets its own button and a button is
        // never rebound to another position.
        return buttons.get(position);
    }
}
