/*
 * Numeric corner-radius setting for article cards, held as a singleton. The radius saved in the
 * publisher preferences is used only while the publisher config is editable; otherwise the
 * configured card radius wins.
 */
package app.settings;

import android.content.Context;

import app.config.AppConfig;

import ba.localpoint.App;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CardDimens
        implements ColorSetting {

    public static final CardDimens instance = new CardDimens();

    public @NotNull SettingType getType() {
        return SettingType.NUMBER;
    }

    public void setValue(@NotNull Object value) {
        Intrinsics.checkNotNullParameter(value, "newValue");
        // The value must be an Integer; any other type fails with a ClassCastException before
        // anything is stored.
        setCornerRadius(((Integer) value).intValue());
    }

    public @NotNull Object getValue() {
        return Integer.valueOf(getCornerRadius());
    }

    private CardDimens() {
    }

    public final int getCornerRadius() {
        var appConfig = AppConfig.INSTANCE;
        // The stored value applies only while the publisher config is editable.
        if (!appConfig.getPublisher().isEditable()) {
            return appConfig.getArticleUi().getCard().getCornerRadius();
        }
        String str = "publisher";
        Context context = App.Companion.getContext();
        // Mode 0 is MODE_PRIVATE; with no saved radius the configured one is returned.
        return context.getSharedPreferences(str, 0).
                getInt("CardCornerRadius",
                        appConfig.getArticleUi().getCard().getCornerRadius());
    }

    // The list adapters read the radius under these two names.
    public final int readRadius() {
        return getCornerRadius();
    }

    public final int getRadius() {
        return getCornerRadius();
    }

    public final void setCornerRadius(int value) {
        String str = "publisher";
        Context context = App.Companion.getContext();
        // apply writes asynchronously; a value saved while the config is not editable stays stored
        // but is not read back until it is.
        context.getSharedPreferences(str, 0).edit().putInt("CardCornerRadius", value).apply();
    }

    public @NotNull String getTitle() {
        return "Corner radius";
    }
}
