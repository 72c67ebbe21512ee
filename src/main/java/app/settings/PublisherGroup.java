/*
 * Settings section titled Publisher whose only item, the current-publisher setting, comes from
 * PublisherGroupItems; the list is built on the first getItems call and reused.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PublisherGroup
        implements SettingsSection {
    private final Lazy items = LazyKt.lazy(PublisherGroupItems.instance);

    @NotNull
    public ArrayList<ColorSetting> getItems() {
        return (ArrayList) this.items.getValue();
    }

    @NotNull
    public String getTitle() {
        return "Publisher";
    }
}
