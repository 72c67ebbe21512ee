/*
 * Zero-argument factory for the Publisher section's list; each invoke returns a new list whose
 * single entry is the shared PublisherSetting instance.
 */
package app.settings;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class PublisherGroupItems
        extends Lambda<ArrayList<ColorSetting>>
        implements Function0<ArrayList<ColorSetting>> {

    public static final PublisherGroupItems instance = new PublisherGroupItems();

    PublisherGroupItems() {
        super(0);
    }

    @NonNull
    @Override
    public final ArrayList<ColorSetting> invoke() {
        ArrayList<ColorSetting> items = new ArrayList<>();
        items.add(PublisherSetting.instance);
        return items;
    }
}
