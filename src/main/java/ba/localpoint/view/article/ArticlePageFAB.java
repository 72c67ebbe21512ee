/*
 * A floating action menu whose main button uses the configured UI colour for both the normal and
 * pressed states, and which closes when the user touches outside it.
 */
package ba.localpoint.view.article;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.config.AppConfig;

import com.github.clans.fab.FloatingActionMenu;

import kotlin.jvm.internal.Intrinsics;

public final class ArticlePageFAB extends FloatingActionMenu {
    public ArticlePageFAB(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        AppConfig appConfig = AppConfig.INSTANCE;
        // Color.parseColor throws IllegalArgumentException for an unrecognised string, so a bad
        // configured colour makes inflation fail.
        setMenuButtonColorNormal(Color.parseColor(appConfig.getUi().getColor()));
        setMenuButtonColorPressed(Color.parseColor(appConfig.getUi().getColor()));
        setClosedOnTouchOutside(true);
    }
}
