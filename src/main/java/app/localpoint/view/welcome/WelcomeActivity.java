/*
 * Hosts the welcome screen: it shows its layout, puts a fresh welcome fragment into the container,
 * hides the action bar and logs a screen view under the class's simple name.
 */
package app.localpoint.view.welcome;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ch.wynentalerblatt.R;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsLogger;

import java.util.HashMap;

public final class WelcomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_welcome);
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and replacing it again would rebuild it.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.welcome_container, WelcomeFragment.factory.create()).commit();
        }
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
        String simpleName = WelcomeActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        logger.logScreenViewed(simpleName, new HashMap<>());
    }
}
