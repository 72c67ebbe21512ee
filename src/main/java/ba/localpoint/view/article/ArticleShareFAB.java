/*
 * A floating action button whose normal and pressed colors are both the configured primary color
 * and whose label is the localized share text, all set once in the constructor. Color.parseColor
 * throws IllegalArgumentException if the configured string is not a recognized color.
 */
package ba.localpoint.view.article;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.clans.fab.FloatingActionButton;

import app.config.AppConfig;

import app.strings.LocalizedStrings;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class ArticleShareFAB extends FloatingActionButton {
  public ArticleShareFAB(Context context, AttributeSet attributeSet) throws JSONException {
    super(context, attributeSet);
    Intrinsics.checkNotNullParameter(context, "context");
    // A null AttributeSet is rejected, so building this button in code without attributes throws.
    Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    AppConfig config = AppConfig.INSTANCE;
    setColorNormal(Color.parseColor(config.getUi().getPrimaryColor()));
    setColorPressed(Color.parseColor(config.getUi().getPrimaryColor()));
    setLabelText(LocalizedStrings.INSTANCE.getShare());
  }
}
