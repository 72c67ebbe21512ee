package support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.net.ApiClient;
import ba.localpoint.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import session.Favourites;

/**
 * Sends support requests from the support form and error reports from the login and purchase
 * screens, each with the system info of this device and app.
 */
public final class SupportViewModel extends ViewModel {

    public final void sendSupportRequest(String message, String email, String type, Function1<? super Boolean, Unit> completion) {
        ApiClient.Companion.getInstance().sendSupportRequest(message, systemInfo(), type, email, completion);
    }

    /** The second value the screens pass is the e-mail of the attempt that failed. */
    public final void reportError(String message, String email) {
        // The send result is ignored; a null e-mail is sent as "".
        ApiClient.Companion.getInstance().sendFeedback(message, systemInfo(), "error", email == null ? "" : email, sent -> Unit.INSTANCE);
    }

    private static HashMap<String, Object> systemInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("os", "android " + Build.VERSION.RELEASE);
        info.put("sdk", Build.VERSION.SDK_INT);
        info.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        try {
            Context context = App.Companion.getContext();
            // getPackageInfo can throw, and any failure here only turns "app" into "unknown"
            // instead of failing the report.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Written as "<package> <versionName> (<versionCode>)".
            info.put("app", packageInfo.packageName + " " + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
        } catch (Exception e) {
            info.put("app", "unknown");
        }
        // A user with no id is sent as "" rather than a missing value.
        info.put("user", Favourites.INSTANCE.getUserId() == null ? "" : Favourites.INSTANCE.getUserId());
        info.put("loggedIn", Favourites.INSTANCE.isLoggedIn());
        return info;
    }
}
