package ba.localpoint;

import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

/**
 * The application under Robolectric (found by its name): a device there has no ANDROID_ID, which
 * the API client sends with every request, so one is set before the app starts; and the content
 * providers of the manifest are not created there, so Picasso's is attached by hand.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        // This must come before super.onCreate, because the app starts using the device id from
        // there.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        // This is attached without provider info.
        new PicassoProvider().attachInfo(this, null);
        super.onCreate();
    }
}
