/*
 * AppCompatButton subclass with only the two standard constructors, so layouts can name it; it
 * adds no behaviour of its own.
 */
package ba.localpoint.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's filled button in its layouts.
 */
public class CustomButton extends AppCompatButton {
    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
