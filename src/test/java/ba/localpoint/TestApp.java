package ba.localpoint;

import android.provider.Settings;

/**
 * The application under Robolectric (found by its name): a device there has no ANDROID_ID, which
 * the API client sends with every request, so one is set before the app starts.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        super.onCreate();
    }
}
