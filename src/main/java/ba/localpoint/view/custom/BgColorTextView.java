package ba.localpoint.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose background colour the code sets.
 */
public class BgColorTextView extends AppCompatTextView {
    public BgColorTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, passing the attributes written in the XML.
     */
    public BgColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
