/*
 * Shows one ad, found by the "adId" extra, inside an ad rotator fragment under a toolbar with an
 * up arrow. The ad is fetched and parsed as a feed page, and the page's first item is shown
 * together with the page's options.
 */
package ba.localpoint.view.frame_ad;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.AdRotatorActivityBinding;
import app.models.adrotator.Page;
import app.net.ApiClient;
import ba.localpoint.view.ad_rotator.AdRotatorFragment;
import ch.wynentalerblatt.R;
import kotlin.Unit;
import parsing.FeedParser;

/**
 * The ad behind an ad frame of an e-paper page (extra "adId"): loads it and shows it as an ad
 * rotator item, with its image, title and actions.
 */
public final class FrameAdActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdRotatorActivityBinding binding = AdRotatorActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.adRotatorToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        String adId = getIntent().getStringExtra("adId");
        // Without an id nothing loads. After recreation the fragment manager has already restored
        // the fragment, so fetching again would replace it.
        if (adId == null || savedInstanceState != null) {
            return;
        }
        ApiClient.Companion.getInstance().fetchAd(adId, response -> {
            // The reply can arrive after the user has left, so a finishing activity skips the
            // transaction.
            if (response != null && !isFinishing()) {
                Page ad = FeedParser.Companion.parseFeed(response, null);
                // An empty page leaves the container blank.
                if (!ad.getItems().isEmpty()) {
                    // commitAllowingStateLoss, because the callback can run after
                    // onSaveInstanceState, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, AdRotatorFragment.factory.newInstance(ad.getItems().get(0), ad.getOptions()))
                            .commitAllowingStateLoss();
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
