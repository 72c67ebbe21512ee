/*
 * Exposes card styling from a JSON object. Colors, fonts and a nested card style are read from the
 * JSON on every call. The text and title sizes let a value saved in the app's "shared" preferences
 * override the JSON default, and setTextSize and setTitleSize write those same preference keys. A
 * missing or mistyped key surfaces as JSONException only when its getter runs, except "card",
 * which the constructor requires.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import ba.localpoint.App;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardConfig {
    private final JSONObject json;
    private final CardStyle card;

    /**
     * Only "card" is checked here; every other key is checked lazily by its getter.
     */
    public CardConfig(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
        JSONObject cardJson = jsonObject.getJSONObject("card");
        Intrinsics.checkNotNullExpressionValue(cardJson, "getJSONObject(...)");
        this.card = new CardStyle(cardJson);
    }

    public final CardStyle getCard() {
        return this.card;
    }

    public final String getDateColor() {
        try {
            // Nothing is cached, so a change to the wrapped JSON shows up on the next call.
            String value = this.json.getString("dateColor");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getDateFont() {
        try {
            String value = this.json.getString("dateFont");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getDescriptionColor() {
        try {
            String value = this.json.getString("descriptionColor");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getDescriptionFont() {
        try {
            String value = this.json.getString("descriptionFont");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getTextFont() {
        try {
            String value = this.json.getString("textFont");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // A size saved by the user takes precedence over the configured default.
    public final int getTextSize() {
        try {
            // The JSON default is evaluated before getInt runs, so "textSize" must exist in the
            // JSON even when a saved value is present; otherwise JSONException is thrown.
            return App.companion.getContext().getSharedPreferences("shared", Context.MODE_PRIVATE).getInt("textSize", this.json.getInt("textSize"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getTitleColor() {
        try {
            String value = this.json.getString("titleColor");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getTitleFont() {
        try {
            String value = this.json.getString("titleFont");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int getTitleSize() {
        try {
            // Example: a saved 20 with a JSON value of 16 returns 20; with nothing saved it
            // returns 16. The JSON key is required either way.
            return App.companion.getContext().getSharedPreferences("shared", Context.MODE_PRIVATE).getInt("titleSize", this.json.getInt("titleSize"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setTextSize(int textSize) {
        SharedPreferences.Editor editor = App.companion.getContext().getSharedPreferences("shared", Context.MODE_PRIVATE).edit();
        editor.putInt("textSize", textSize);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next getTextSize already sees the new value.
        editor.apply();
    }

    public final void setTitleSize(int titleSize) {
        SharedPreferences.Editor editor = App.companion.getContext().getSharedPreferences("shared", Context.MODE_PRIVATE).edit();
        editor.putInt("titleSize", titleSize);
        // Uses the same file and key that getTitleSize reads, so the two must stay in step.
        editor.apply();
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets the original exception propagate with its own type.
        throw (T) thrown;
    }

    /**
     * Wraps the nested "card" object. Like the outer getters, its values are read on each call and
     * fail only when requested.
     */
    public final class CardStyle {
        private final JSONObject json;

        public CardStyle(JSONObject jsonObject) {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            this.json = jsonObject;
        }

        public final String getBackgroundColor() {
            try {
                String value = this.json.getString("backgroundColor");
                Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                return value;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final int getCornerRadius() {
            try {
                // Throws JSONException when "cornerRadius" is missing.
                return this.json.getInt("cornerRadius");
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
    }
}
