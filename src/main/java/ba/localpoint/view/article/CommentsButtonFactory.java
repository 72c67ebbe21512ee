/*
 * Builds the comments ImageButton when ArticlePageBottomView's lazy delegate first asks for it: a
 * borderless device-default button showing the comments icon.
 */
package ba.localpoint.view.article;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ch.wynentalerblatt.R;

final class CommentsButtonFactory extends Lambda<ImageButton> implements Function0<ImageButton> {
    final Context context;
    final AttributeSet attributeSet;

    CommentsButtonFactory(Context context, AttributeSet attributeSet) {
        super(0);
        this.context = context;
        this.attributeSet = attributeSet;
    }

    @Override
    public final ImageButton invoke() {
        // The bar's own AttributeSet is passed on, so attributes from the bar's layout tag that
        // ImageButton understands also apply to this button.
        ImageButton imageButton = new ImageButton(this.context, this.attributeSet, 0, android.R.style.Widget_DeviceDefault_Button_Borderless);
        imageButton.setImageResource(R.drawable.ic_comments);
        // -2 is WRAP_CONTENT for width and height; the margins of 16 are raw pixels, not dp, so
        // the gap varies with screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(16, 0, 16, 0);
        imageButton.setLayoutParams(layoutParams);
        return imageButton;
    }
}
