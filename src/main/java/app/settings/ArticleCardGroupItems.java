/*
 * Zero-argument factory for the Article Card section's list; each invoke returns a new list of
 * BackgroundColorSetting.INSTANCE followed by CardDimens.instance, both shared static instances.
 */
package app.settings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

final class ArticleCardGroupItems
        extends Lambda<ArrayList<ColorSetting>>
        implements Function0<ArrayList<ColorSetting>> {

    public static final ArticleCardGroupItems instance = new ArticleCardGroupItems();

    ArticleCardGroupItems() {
        super(0);
    }

    @NotNull
    @Override
    public final ArrayList<ColorSetting> invoke() {
        var items = new ArrayList<ColorSetting>();
        items.add(BackgroundColorSetting.INSTANCE);
        items.add(CardDimens.instance);
        return items;
    }
}
