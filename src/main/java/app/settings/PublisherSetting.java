/*
 * Setting of type PUBLISHER, titled Current, that reads and changes the app config's publisher as
 * a plain string; it is exposed as a singleton and keeps no state of its own.
 */
package app.settings;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PublisherSetting
        implements ColorSetting {

    public static final PublisherSetting instance = new PublisherSetting();

    private PublisherSetting() {
    }

    public @NotNull SettingType getType() {
        return SettingType.PUBLISHER;
    }

    public void setValue(@NonNull Object value) {
        Intrinsics.checkNotNullParameter(value, "newValue");
        // The value must be a String; other types fail with a ClassCastException.
        setPublisher((String) value);
    }

    public @NotNull Object getValue() {
        return getPublisher();
    }

    @SuppressLint({"ResourceType"})
    @NotNull
    public final String getPublisher() {
        return AppConfig.INSTANCE.getPublisher().getValue();
    }

    public final void setPublisher(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes through setCurrent, while reads use getValue of the same publisher config object.
        AppConfig.INSTANCE.getPublisher().setCurrent(value);
    }

    @NotNull
    public String getTitle() {
        return "Current";
    }
}
