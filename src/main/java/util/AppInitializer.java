/*
 * Caches the application's display metrics once at start-up so that dpToPx can convert sizes
 * without a Context, while isTablet reads the configuration of whatever context it is given.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

import ba.localpoint.App;

/**
 * Start-up helper: keeps the display metrics of the app for pixel conversions.
 */
public final class AppInitializer {
    private static DisplayMetrics displayMetrics;

    private AppInitializer() {
    }

    public static void initialize() {
        displayMetrics = App.Companion.getContext().getResources().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        // initialize must have run first, since displayMetrics is only set there; for example a
        // density of 1.5 turns 15 dp into 22.5, which rounds to 23 px.
        return Math.round(dp * displayMetrics.density);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
