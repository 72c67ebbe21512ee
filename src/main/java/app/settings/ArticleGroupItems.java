package app.settings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * Zero-argument factory for the article section's list. Each invoke builds a new list: title color
 * first, then description color, then date color.
 */
final class ArticleGroupItems
        extends Lambda<ArrayList<ColorSetting>>
        implements Function0<ArrayList<ColorSetting>> {

    public static final ArticleGroupItems instance = new ArticleGroupItems();

    ArticleGroupItems() {
        super(0);
    }

    @NotNull
    @Override
    public final ArrayList<ColorSetting> invoke() {
        ArrayList<ColorSetting> items = new ArrayList();
        items.add(TitleColorSetting.INSTANCE);
        items.add(DescriptionColorSetting.INSTANCE);
        items.add(DateColorSetting.INSTANCE);
        return items;
    }
}
