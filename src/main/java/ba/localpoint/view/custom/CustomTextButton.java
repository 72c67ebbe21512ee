/*
 * AppCompatButton subclass that layouts can name for borderless buttons; it has only the two
 * standard constructors and no behaviour of its own.
 */
package ba.localpoint.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's borderless text button in its layouts.
 */
public class CustomTextButton extends AppCompatButton {
    public CustomTextButton(Context context) {
        super(context);
    }

    public CustomTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
