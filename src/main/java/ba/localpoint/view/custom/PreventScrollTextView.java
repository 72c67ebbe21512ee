/*
 * AppCompatTextView subclass used for card descriptions; it has only the two standard constructors
 * and changes no scrolling or other behaviour.
 */
package ba.localpoint.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of an article card's description.
 */
public class PreventScrollTextView extends AppCompatTextView {
    public PreventScrollTextView(Context context) {
        super(context);
    }

    public PreventScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
