/*
 * Shows the bookmarks of one PDF in tabbed pages with a banner ad and returns to its caller
 * through an activity result. The PDF comes from the "pdf" intent extra, and every page and the
 * analytics event depend on it. Callbacks from the pager adapter set hasChangedBookmarks, and each
 * exit path in this class puts that flag in the result under "changedBookmarks". Picking a
 * bookmark also adds it under "bookmark" and closes the screen; leaving through the Up button
 * returns only the flag.
 */
package ba.localpoint.view.bookmark;

import app.analytics.AnalyticsLogger;
import app.bookmarks.BookmarkPagerAdapter;
import app.config.AppConfig;
import app.binding.BookmarkActivityBinding;
import app.strings.LocalizedStrings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ba.localpoint.App;
import ba.localpoint.view.custom.BannerView;

import bookmarks2.BookmarkListFragment;

import com.google.android.material.tabs.TabLayout;

import ads.BannerHost;

import kotlin.jvm.internal.Intrinsics;

import app.pdf.Pdf;

import font.CustomTypefaceSpan;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class BookmarkActivity extends AppCompatActivity implements BannerHost {

    /**
     * Read through getPdf, which throws while unset; onCreate reaches getPdf via setupViewPager,
     * so a missing "pdf" extra fails there.
     */
    public Pdf pdf;
    private BookmarkActivityBinding binding;
    /**
     * Starts false; the shown callbacks only raise it, so a change seen in any tab is reported on
     * exit.
     */
    private boolean hasChangedBookmarks;

    /**
     * Builds the pager adapter with two callbacks, links the tabs to the pager and reloads a
     * page's bookmarks when it is selected.
     */
    private final void setupViewPager() {
        BookmarkActivityBinding bookmarkActivityBinding = this.binding;
        BookmarkActivityBinding listenerBinding = null;
        if (bookmarkActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookmarkActivityBinding = null;
        }
        ViewPager viewPager = bookmarkActivityBinding.pager;

        Pdf pdf = getPdf();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // First callback: a bookmark was picked. The result carries the bookmark and whether any
        // list changed (a deletion in the other tab counts too), and the screen closes at once.
        viewPager.setAdapter(new BookmarkPagerAdapter(pdf, (bookmark, hasChangedBookmarks) -> {
            Intrinsics.checkNotNullParameter(bookmark, "bookmark");
            // OR keeps an earlier change: a deletion in one tab sets the flag to true, and picking
            // a bookmark in another tab that reports false still gives true OR false = true.
            setChangedBookmarks(BookmarkActivity.this.hasChangedBookmarks || hasChangedBookmarks);
            Intent intent = new Intent();
            intent.putExtra("bookmark", bookmark);
            intent.putExtra("changedBookmarks", BookmarkActivity.this.hasChangedBookmarks);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return Unit.INSTANCE;
        }, (bookmark) -> {
            setChangedBookmarks(true);
            return Unit.INSTANCE;
        }, supportFragmentManager));
        BookmarkActivityBinding tabBinding = this.binding;
        if (tabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabBinding = null;
        }
        TabLayout tabLayout = tabBinding.tabLayout;
        BookmarkActivityBinding pagerBinding = this.binding;
        if (pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pagerBinding = null;
        }
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(pagerBinding.pager);
        BookmarkActivityBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listenerBinding = currentBinding;
        }

        listenerBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Reload the bookmarks of the page that just became visible.
                Fragment listing = getSupportFragmentManager().getFragments().get(i);
                // Looks the page up by its index in the fragment manager's list; anything found
                // there that is not a BookmarkListFragment is skipped.
                if (listing instanceof BookmarkListFragment) {
                    ((BookmarkListFragment) listing).loadBookmarks();
                }
            }
        });
    }

    /**
     * Returns the PDF or throws an uninitialized-property exception if setPdf was never called.
     */
    public final Pdf getPdf() {
        Pdf pdf = this.pdf;
        if (pdf != null) {
            return pdf;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pdf");
        return null;
    }

    public void showBanner(Activity activity, BannerView bannerView, FrameLayout container) {
        // Delegates to the default implementation supplied by the BannerHost interface.
        BannerHost.DefaultImpls.showBanner(this, activity, bannerView, container);
    }

    public final void setChangedBookmarks(boolean changedBookmarks) {
        this.hasChangedBookmarks = changedBookmarks;
    }

    public final void setPdf(Pdf pdf) {
        // A null PDF throws here instead of being stored.
        Intrinsics.checkNotNullParameter(pdf, "<set-?>");
        this.pdf = pdf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = BookmarkActivityBinding.inflate(getLayoutInflater());
        BookmarkActivityBinding bookmarkActivityBinding = this.binding;
        BookmarkActivityBinding containerBinding = null;
        if (bookmarkActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookmarkActivityBinding = null;
        }
        setContentView(bookmarkActivityBinding.getRoot());
        BookmarkActivityBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarBinding = null;
        }
        // The toolbar must be the support action bar before getSupportActionBar returns it for the
        // title setup below.
        setSupportActionBar(toolbarBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            SpannableString spannableString = new SpannableString(LocalizedStrings.INSTANCE.getBookmarks());
            // From API 28 the platform TypefaceSpan accepts a Typeface directly; older versions
            // use CustomTypefaceSpan instead. Either way, the font is loaded from "fonts/" plus
            // the configured font name and spans the whole title.
            if (Build.VERSION.SDK_INT >= 28) {
                spannableString.setSpan(new TypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts" + '/' + AppConfig.INSTANCE.getUi().getFontName())), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new CustomTypefaceSpan( Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts" + '/' + AppConfig.INSTANCE.getUi().getFontName())), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            supportActionBar.setTitle(spannableString);
        }
        // Reads the PDF only from the launching intent, not from savedInstanceState.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Pdf pdf = (Pdf) extras.getParcelable("pdf");
            if (pdf != null) {
                setPdf(pdf);
            }
        }
        // Must run after setPdf, because the adapter receives getPdf() and throws if it is unset.
        setupViewPager();
        BookmarkActivityBinding adBinding = this.binding;
        if (adBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adBinding = null;
        }
        BannerView bannerView = adBinding.bookmarkAdView;
        Intrinsics.checkNotNullExpressionValue(bannerView, "bookmarkAdView");

        BookmarkActivityBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            containerBinding = currentBinding;
        }
        FrameLayout frameLayout = containerBinding.bookmarkAdViewContainer;

        Intrinsics.checkNotNullExpressionValue(frameLayout, "bookmarkAdViewContainer");

        // The banner is placed into its container once the layout exists.
        showBanner(this, bannerView, frameLayout);

        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        String simpleName = BookmarkActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        // Logs the screen view with the PDF's id under "pdfId".
        analyticsLogger.logScreenViewed(simpleName, MapsKt.hashMapOf(new Pair<>("pdfId", getPdf().getId())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Up returns RESULT_OK with only the change flag and no bookmark extra.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("changedBookmarks", this.hasChangedBookmarks);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Writes the PDF under "pdf" before calling super; getPdf throws here if it was never set.
        outState.putParcelable("pdf", getPdf());
        super.onSaveInstanceState(outState);
    }
}
