/*
 * A floating action button labelled with the localized comments text, whose normal and pressed
 * colours both come from the configured UI colour string.
 */
package ba.localpoint.view.article;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.config.AppConfig;
import app.strings.LocalizedStrings;

import com.github.clans.fab.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleCommentFAB extends FloatingActionButton {
    public ArticleCommentFAB(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        AppConfig appConfig = AppConfig.INSTANCE;
        // Color.parseColor throws IllegalArgumentException for an unrecognised string, so a bad
        // configured colour makes inflation fail.
        setColorNormal(Color.parseColor(appConfig.getUi().getColor()));
        setColorPressed(Color.parseColor(appConfig.getUi().getColor()));
        setLabelText(LocalizedStrings.INSTANCE.getComments());
    }
}
