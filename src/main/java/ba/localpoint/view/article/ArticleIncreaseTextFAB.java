/*
 * A floating action button labelled with the localized increase-text string; its normal and
 * pressed colours are both the configured UI colour.
 */
package ba.localpoint.view.article;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.config.AppConfig;
import app.strings.LocalizedStrings;

import com.github.clans.fab.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class ArticleIncreaseTextFAB extends FloatingActionButton {
    public ArticleIncreaseTextFAB(Context context, AttributeSet attributeSet) throws JSONException {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        AppConfig appConfig = AppConfig.INSTANCE;
        // Pressed and normal use the same parsed value, e.g. "#336699", so pressing gives no
        // colour change; an invalid string throws.
        setColorNormal(Color.parseColor(appConfig.getUi().getColor()));
        setColorPressed(Color.parseColor(appConfig.getUi().getColor()));
        setLabelText(LocalizedStrings.INSTANCE.getIncreaseText());
    }
}
