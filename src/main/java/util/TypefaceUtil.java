package util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of the system's default typefaces with a font from the assets, so that views
 * using that family draw in the app's font.
 */
public final class TypefaceUtil {
    private TypefaceUtil() {
    }

    public static void overrideFont(Context context, String defaultFontName, String fontAssetName) {
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            // defaultFontName must name a static field of Typeface, e.g. "MONOSPACE", since the
            // value is set with a null receiver.
            Field field = Typeface.class.getDeclaredField(defaultFontName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (Exception e) {
            // Any failure is only logged; the system typeface stays in place.
            android.util.Log.e("TypefaceUtil", "Cannot override " + defaultFontName + " with " + fontAssetName, e);
        }
    }
}
