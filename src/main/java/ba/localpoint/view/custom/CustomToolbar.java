/*
 * Toolbar subclass with only the two standard constructors, so layouts can name it; it adds no
 * behaviour of its own.
 */
package ba.localpoint.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar of the app's screens.
 */
public class CustomToolbar extends Toolbar {
    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
