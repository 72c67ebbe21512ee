/*
 * Zero-argument Kotlin function that builds the expand button for an AdRotatorPageBottomView and
 * serves as the lazy initializer for its expandButton field.
 */
package ba.localpoint.view.ad_rotator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;

import app.settings.TitleColorSetting;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ch.wynentalerblatt.R;

  final class ExpandButtonFactory extends Lambda<ImageButton> implements Function0<ImageButton> {
    final Context context;
    final AttributeSet attributeSet;
    final AdRotatorPageBottomView view;

    ExpandButtonFactory(Context context, AttributeSet attributeSet, AdRotatorPageBottomView view) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.context = context;
        this.attributeSet = attributeSet;
        this.view = view;
    }

    public final ImageButton invoke() {
        ImageButton button = new ImageButton(this.context, this.attributeSet, 0, android.R.style.Widget_DeviceDefault_Button_Borderless);
        button.setImageResource(R.drawable.ic_adrotator_expand);
        button.setColorFilter(Color.parseColor(TitleColorSetting.instance.readColor()));
        // Borrows the view's params so the expand button gets the same wrap-content size and
        // 32-pixel margins as the other buttons.
        button.setLayoutParams(this.view.getParams());
        return button;
    }
}
