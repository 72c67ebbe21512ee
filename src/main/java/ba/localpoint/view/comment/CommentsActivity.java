/*
 * Hosts the comments screen for one article. It inflates the layout, makes the toolbar the action
 * bar with an up arrow, and titles it in the configured asset font. It then reads the articleId
 * and articleCommentStatus extras and, on first creation only, puts a CommentsFragment into
 * R.id.container. When articleId is missing, no fragment is added and no screen view is logged, so
 * the container stays empty.
 */
package ba.localpoint.view.comment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AnalyticsLogger;
import app.binding.CommentsActivityBinding;
import app.config.AppConfig;
import app.strings.LocalizedStrings;
import article.CommentsMode;

import ba.localpoint.App;

import ch.wynentalerblatt.R;

import font.CustomTypefaceSpan;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommentsActivity extends AppCompatActivity {
    private CommentsActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentsActivityBinding inflated = CommentsActivityBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        this.setContentView(inflated.getRoot());
        CommentsActivityBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        this.setSupportActionBar(currentBinding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        SpannableString title = new SpannableString(LocalizedStrings.INSTANCE.getComments());
        Object typefaceSpan;
        // The platform TypefaceSpan only takes a Typeface from API 28 on, so older devices use
        // CustomTypefaceSpan with the same asset font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typefaceSpan = new TypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
        } else {
            typefaceSpan = new CustomTypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
        }

        // The span covers the whole title. With SPAN_EXCLUSIVE_EXCLUSIVE it does not grow over
        // text inserted at either end.
        title.setSpan(typefaceSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (actionBar != null) {
            actionBar.setTitle((CharSequence)title);
        }

        String articleId = this.getIntent().getStringExtra("articleId");
        // A missing extra reads as 0 and is passed to fromValue like any stored mode value.
        CommentsMode commentStatus = CommentsMode.Companion.fromValue(this.getIntent().getIntExtra("articleCommentStatus", 0));
        if (articleId != null) {
            // After recreation the fragment manager restores the fragment it already holds.
            // Replacing it here would create a second instance and drop the restored one's state.
            if (savedInstanceState == null) {
                this.getSupportFragmentManager().beginTransaction().replace(R.id.container, CommentsFragment.Companion.newInstance(articleId, commentStatus)).commit();
            }

            AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
            String screenName = CommentsActivity.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(screenName, "CommentsActivity::class.java.simpleName");
            // This runs on every onCreate, so a recreated activity logs the screen view again with
            // the same articleId.
            logger.logScreenViewed(screenName, MapsKt.mapOf(new Pair<>("articleId", articleId)));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        // The up arrow finishes this activity, which returns to whatever screen started it.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
