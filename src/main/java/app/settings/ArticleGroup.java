/*
 * Settings section titled Article, listing the title, description and date color settings built by
 * ArticleGroupItems once, on the first getItems call, then reused.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ArticleGroup
        implements SettingsSection {
    private final Lazy items = LazyKt.lazy(ArticleGroupItems.instance);

    @Override
    public @NotNull ArrayList<ColorSetting> getItems() {
        return (ArrayList)
                this.items.getValue();
    }

    @Override
    public @NotNull String getTitle() {
        return "Article";
    }
}
