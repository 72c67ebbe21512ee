/*
 * Full-screen host for one ad rotator page. It reads a PageItem and its PageOptions from the
 * launching Intent and places an AdRotatorFragment built from them in the container. It sets up a
 * blank-titled toolbar whose up and home actions close the activity, and it logs a screen view
 * keyed by the item's name.
 */
package ba.localpoint.view.ad_rotator;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AnalyticsLogger;
import app.binding.AdRotatorActivityBinding;
import app.models.adrotator.PageItem;
import app.models.adrotator.PageOptions;

import ch.wynentalerblatt.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdRotatorActivity extends AppCompatActivity {
    public PageItem adRotatorItem;
    private PageOptions adRotatorSettings;
    private AdRotatorActivityBinding binding;

    public final PageItem getAdRotatorItem() {
        PageItem item = adRotatorItem;
        // Behaves like a Kotlin lateinit property: reading before setAdRotatorItem runs throws
        // instead of returning null.
        if(item == null) Intrinsics.throwUninitializedPropertyAccessException("adRotatorItem");
        return item;
    }

    public final void setAdRotatorItem(PageItem item) {
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        adRotatorItem = item;
    }

    /** @noinspection ConstantConditions*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdRotatorActivityBinding inflated = AdRotatorActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        binding = inflated;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        setContentView(binding.getRoot());
        PageItem providedAdRotatorItem = getIntent().getParcelableExtra("adRotatorItem");
        // A missing extra falls back to an empty PageItem, so the later getAdRotatorItem calls in
        // onCreate cannot throw.
        setAdRotatorItem(providedAdRotatorItem == null ? new PageItem() : providedAdRotatorItem);
        adRotatorSettings = getIntent().getParcelableExtra("adRotatorSettings");
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and it is not replaced again.
        if (savedInstanceState == null)  getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AdRotatorFragment.factory.newInstance(getAdRotatorItem(), adRotatorSettings))
                        .commit();

        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        setSupportActionBar(binding.adRotatorToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        // The screen view is logged only when the item has a name, which is sent as the "id"
        // parameter.
        String adRotatorItemId = getAdRotatorItem().getName();
        if (adRotatorItemId != null) {
            AnalyticsLogger.INSTANCE.logScreenViewed(AdRotatorActivity.class.getSimpleName(), MapsKt.mapOf(new Pair<String, String>("id",adRotatorItemId)));
        }
    }

    public boolean onNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Returns true for every item, so all menu selections are consumed here, not only home.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
