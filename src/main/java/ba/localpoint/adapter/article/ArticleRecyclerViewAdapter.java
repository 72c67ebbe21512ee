/*
 * Shows one article as a vertical list of four fixed rows: a header, the HTML body, a photo
 * gallery and an ad rotator. The items list fixes that order, and getItemViewType returns each
 * row's enum value. onCreateViewHolder and onBindViewHolder branch on that value, and for the
 * header row also on the article's type, so both must pick the same holder class or the cast in
 * onBindViewHolder fails. Taps leave through the Function0 callbacks given to the constructor,
 * while fontScale, ttsPlaying and scrollEnabled are adapter state that holders read when bound or
 * touched. A gallery tap stores the pager position in galleryPosition for the caller to read.
 */
package ba.localpoint.adapter.article;

import ads.pager.AdRotatorPagerAdapter;

import app.binding.AdRotatorItemBinding;
import app.binding.ArticleHeader3Binding;
import app.binding.ArticleHeader4Binding;
import app.binding.ArticleHeaderItem1Binding;
import app.binding.ArticleHeaderItem2Binding;
import app.binding.ContentArticleItemBinding;
import app.binding.GalleryArticleItemBinding;

import app.config.AppConfig;
import session.Favourites;
import com.squareup.picasso.Callback;
import article.Article;
import app.models.adrotator.Page;
import app.repository.ArticleLoader;
import app.strings.LocalizedStrings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;

import ba.localpoint.App;
import ch.wynentalerblatt.R;
import ba.localpoint.view.custom.CustomTextView;
import ba.localpoint.view.custom.PreventScrollTextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pager.PageAdapter;

public final class ArticleRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds. value is what getItemViewType returns and what both onCreateViewHolder and
     * onBindViewHolder compare against, so the four values must stay distinct.
     */
    public enum ViewType {
        HEADER(0),
        CONTENT(1),
        GALLERY(2),
        AD_ROTATOR(3);

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Base holder for the four header layouts. Each subclass points the five view fields at its
     * own binding's views in its constructor, and bind reaches views only through these fields, so
     * all five must be set before bind runs.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public ImageView imageView;
        public ImageButton ttsButton;
        public ImageButton favouritesButton;
        private final ViewBinding viewBinding;

        public ArticleViewHolder(ViewBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public TextView getDateView() {
            return dateView;
        }

        public ImageButton getFavouritesButton() {
            return favouritesButton;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageButton getTtsButton() {
            return ttsButton;
        }

        public void setDateView(TextView dateView) {
            this.dateView = dateView;
        }

        public void setFavouritesButton(ImageButton favouritesButton) {
            this.favouritesButton = favouritesButton;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public void setTtsButton(ImageButton ttsButton) {
            this.ttsButton = ttsButton;
        }

        /**
         * Fills title, date, thumbnail and both buttons from the article and AppConfig. The three
         * Function0 callbacks are only attached to click listeners here, never called, and
         * ttsPlaying chooses between the pause and play icons.
         */
        public void bind(Article article, Function0<Boolean> onClickFavourites, Function0<Unit> onClickTTS,
                Function0<Unit> onClickThumbnail, boolean ttsPlaying) {
            getTitleView().setText(article.getTitle());
            getTitleView().setTextSize(AppConfig.INSTANCE.getArticleUi().getTitleSize());
            // Typefaces are built from the path fonts/<name> inside the app assets, with the name
            // taken from the article UI config, separately for the title and the date.
            getTitleView().setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(),
                    String.format("fonts/%s", AppConfig.INSTANCE.getArticleUi().getTitleFont())));
            getDateView().setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(),
                    String.format("fonts/%s", AppConfig.INSTANCE.getArticleUi().getDateFont())));
            // TTS button visibility: restricted "1" shows it only to logged-in users, any other
            // value shows it, and null leaves whatever visibility the layout or an earlier bind of
            // this reused holder set.
            String restricted = article.getRestricted();
            if (restricted != null) {
                if (restricted.equals("1")) {
                    if (Favourites.INSTANCE.isLoggedIn()) {
                        getTtsButton().setVisibility(View.VISIBLE);
                    } else {
                        getTtsButton().setVisibility(View.GONE);
                    }
                } else {
                    getTtsButton().setVisibility(View.VISIBLE);
                }
            }
            String dateText = article.getDate();
            if (dateText != null) {
                // Starts as the current time, and that is what is shown when none of the readings
                // below parses the text.
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        new Locale(AppConfig.INSTANCE.getLanguage()));
                // Three readings in turn: a whole number, then "yyyy-MM-dd HH:mm:ss", then ISO
                // form with a numeric zone offset such as +0100.
                Number timestamp = kotlin.text.StringsKt.toLongOrNull(dateText);
                if (timestamp != null) {
                    // A numeric date is a Unix timestamp in seconds
                    long seconds = timestamp.longValue();
                    Calendar calendar = Calendar.getInstance(new Locale(AppConfig.INSTANCE.getLanguage()));
                    // Seconds to milliseconds, e.g. 1700000000 becomes 1700000000000.
                    calendar.setTimeInMillis(seconds * 1000L);
                    date = new Date(calendar.getTimeInMillis());
                } else {
                    try {
                        date = sdf.parse(article.getDate());
                    } catch (Exception e) {
                        SimpleDateFormat isoSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                                new Locale(AppConfig.INSTANCE.getLanguage()));
                        try {
                            date = isoSdf.parse(article.getDate());
                        } catch (Exception f) {}
                    }
                }
                // Languages whose code starts with "en" get "dd MMMM yyyy"; all others get a dot
                // after the day, so day 5 prints as "05." before the month name.
                SimpleDateFormat formatter = AppConfig.INSTANCE.getLanguage().startsWith("en")
                        ? new SimpleDateFormat("dd MMMM yyyy", new Locale(AppConfig.INSTANCE.getLanguage()))
                        : new SimpleDateFormat("dd. MMMM yyyy", new Locale(AppConfig.INSTANCE.getLanguage()));
                String dateString = formatter.format(date);
                getDateView().setText(dateString);
            }
            // Linear scan of the saved articles by id; the first match marks this article as a
            // favourite and stops the scan.
            Article favourite = null;
            for (Article candidate : Favourites.INSTANCE.getSavedArticles()) {
                if (Objects.equals(candidate.getId(), article.getId())) {
                    favourite = candidate;
                    break;
                }
            }
            if (favourite != null) {
                getFavouritesButton().setImageDrawable(App.Companion.getContext().getDrawable(R.drawable.icon_favourites_fill));
            }
            if (ttsPlaying || !ttsPlaying) {
                getTtsButton().setImageDrawable(App.Companion.getContext().getDrawable(ttsPlaying ? R.drawable.icon_pause_item : R.drawable.icon_play_item));
            }
            // A null thumbnail leaves the image view untouched; an empty string and a failed load
            // both resize it by header kind, in the same way.
            String thumbnail = article.getThumbnail();
            if (thumbnail != null) {
                if (thumbnail.length() > 0) {
                    // Picasso loads asynchronously and reports back through this callback; only
                    // onSuccess makes the image visible, attaches the thumbnail click and restores
                    // a wrap-content height.
                    Picasso.get().load(thumbnail).into(getImageView(), new Callback() {

                        @Override
                        public void onError(Exception e) {
                            ArticleViewHolder holder = ArticleViewHolder.this;
                            // Title-after and title-before headers hide the image; over-image and
                            // video headers keep a 100 dp high image area, converted to pixels by
                            // screen density, e.g. 300 px at density 3.
                            if (holder instanceof HeaderAfterImageViewHolder || holder instanceof HeaderBeforeImageViewHolder) {
                                holder.getImageView().setVisibility(View.GONE);
                            } else if (holder instanceof HeaderOverImageViewHolder || holder instanceof VideoHeaderViewHolder) {
                                ViewGroup.LayoutParams layoutParams = holder.getImageView().getLayoutParams();
                                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F,
                                        App.Companion.getContext().getResources().getDisplayMetrics());
                                getImageView().setLayoutParams(layoutParams);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            getImageView().setVisibility(View.VISIBLE);
                            getImageView().setOnClickListener(view -> onClickThumbnail.invoke());
                            ViewGroup.LayoutParams layoutParams = getImageView().getLayoutParams();
                            // Resets to wrap content, undoing a 100 dp height left by an earlier
                            // failed or empty bind of this reused holder.
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            getImageView().setLayoutParams(layoutParams);
                        }
                    });
                } else {
                    // Same sizing as onError, applied straight away because there is nothing to
                    // load.
                    if (this instanceof HeaderAfterImageViewHolder || this instanceof HeaderBeforeImageViewHolder) {
                        getImageView().setVisibility(View.GONE);
                    } else if (this instanceof HeaderOverImageViewHolder || this instanceof VideoHeaderViewHolder) {
                        ViewGroup.LayoutParams layoutParams = getImageView().getLayoutParams();
                        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F,
                                App.Companion.getContext().getResources().getDisplayMetrics());
                        getImageView().setLayoutParams(layoutParams);
                    }
                }
            }
            // The Boolean returned by onClickFavourites is taken as the new favourite state and
            // picks the filled or outline icon.
            getFavouritesButton().setOnClickListener(view -> {
                boolean isFavourite = onClickFavourites.invoke();
                if (isFavourite) {
                    getFavouritesButton().setImageDrawable(App.Companion.getContext().getDrawable(R.drawable.icon_favourites_fill));
                } else {
                    getFavouritesButton().setImageDrawable(App.Companion.getContext().getDrawable(R.drawable.icon_favourites));
                }
            });
            getTtsButton().setOnClickListener(view -> onClickTTS.invoke());
        }
    }

    /**
     * Header for TITLE_AFTER_IMAGE and NORMAL articles; maps the binding's numbered views onto the
     * base fields.
     */
    public static final class HeaderAfterImageViewHolder extends ArticleViewHolder {
        private final ArticleHeaderItem1Binding viewBinding;

        public HeaderAfterImageViewHolder(ArticleHeaderItem1Binding viewBinding) {
            super(viewBinding);
            this.viewBinding = viewBinding;
            setTitleView(getBinding().articleTitle1);
            setImageView(getBinding().articleThumbnail1);
            setDateView(getBinding().articleDate1);
            setTtsButton(getBinding().articleTts1);
            setFavouritesButton(getBinding().articleFavourites1);
        }

        public ArticleHeaderItem1Binding getBinding() {
            return viewBinding;
        }
    }

    /**
     * Header for TITLE_BEFORE_IMAGE articles; its TTS button comes from the binding's articleTtsR
     * view.
     */
    public static final class HeaderBeforeImageViewHolder extends ArticleViewHolder {
        private final ArticleHeaderItem2Binding viewBinding;

        public HeaderBeforeImageViewHolder(ArticleHeaderItem2Binding viewBinding) {
            super(viewBinding);
            this.viewBinding = viewBinding;
            setTitleView(getBinding().articleTitle2);
            setImageView(getBinding().articleThumbnail2);
            setDateView(getBinding().articleDate2);
            setTtsButton(getBinding().articleTtsR);
            setFavouritesButton(getBinding().articleFavourites2);
        }

        public ArticleHeaderItem2Binding getBinding() {
            return viewBinding;
        }
    }

    /**
     * Header for TITLE_OVER_IMAGE articles; when its thumbnail is empty or fails, bind keeps a 100
     * dp image area instead of hiding it.
     */
    public final class HeaderOverImageViewHolder extends ArticleViewHolder {
        private final ArticleHeader3Binding viewBinding;

        public HeaderOverImageViewHolder(ArticleHeader3Binding viewBinding) {
            super(viewBinding);
            this.viewBinding = viewBinding;
            setTitleView(getBinding().title);
            setImageView(getBinding().thumbnail);
            setDateView(getBinding().date);
            setTtsButton(getBinding().ttsButton);
            setFavouritesButton(getBinding().favouriteButton);
        }

        public ArticleHeader3Binding getBinding() {
            return viewBinding;
        }
    }

    /**
     * Header for VIDEO articles; binds like the base and then gives the title the accent colour as
     * background.
     */
    public final class VideoHeaderViewHolder extends ArticleViewHolder {
        private final ArticleHeader4Binding viewBinding;

        public VideoHeaderViewHolder(ArticleHeader4Binding viewBinding) {
            super(viewBinding);
            this.viewBinding = viewBinding;
            setTitleView(getBinding().title);
            setImageView(getBinding().thumbnail);
            setDateView(getBinding().date);
            setTtsButton(getBinding().ttsButton);
            setFavouritesButton(getBinding().favouriteButton);
        }

        public ArticleHeader4Binding getBinding() {
            return viewBinding;
        }

        @Override
        public void bind(Article article, Function0<Boolean> onClickFavourites, Function0<Unit> onClickTTS,
                Function0<Unit> onClickThumbnail, boolean ttsPlaying) {
            super.bind(article, onClickFavourites, onClickTTS, onClickThumbnail, ttsPlaying);
            // Color.parseColor throws IllegalArgumentException when the configured accent colour
            // is not in a form it reads, such as #RRGGBB or #AARRGGBB.
            getTitleView().setBackgroundColor(Color.parseColor(AppConfig.INSTANCE.getUi().getAccentColor()));
        }
    }

    /**
     * Shows the article body in a WebView; the progress bar stays visible as long as the article's
     * content is null.
     */
    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        private final ContentArticleItemBinding viewBinding;
        private final PreventScrollTextView contentView;
        private final ProgressBar loadingView;

        public ContentViewHolder(ContentArticleItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            contentView = viewBinding.articleContentView;
            loadingView = viewBinding.articleLoadingView;
        }

        /**
         * Runs again on every rebind, including the notifyDataSetChanged from setFontScale, so the
         * page is rebuilt and reloaded each time with the current fontScale.
         */
        public final void bind(Article article, float fontScale) {
            loadingView.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(AppConfig.INSTANCE.getUi().getAccentColor())));
            String content = article.getContent();
            // Null content keeps the spinner; blank content hides the spinner but loads nothing
            // into the WebView.
            if (content != null) {
                loadingView.setVisibility(View.GONE);
                if (!kotlin.text.StringsKt.isBlank(content)) {
                    // Wraps the body in a page that declares the configured font as a @font-face
                    // read from the asset fonts folder, uses it for body text and styles h1 and
                    // img; Kotlin's trimIndent strips the shared leading indentation of the
                    // template.
                    String html = kotlin.text.StringsKt.trimIndent("\n                            <html>\n                                <head>\n                                    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n                                    <style type=\"text/css\">\n                                        @font-face {font-family: '"
                            + AppConfig.INSTANCE.getArticleUi().getTextFont()
                            + "';font-weight: normal;src: url('file:///android_asset/fonts/"
                            + AppConfig.INSTANCE.getArticleUi().getTextFont()
                            + "')} \n                                        body {font-family: '"
                            + AppConfig.INSTANCE.getArticleUi().getTextFont()
                            + "';}\n                                        h1{border-bottom:1px solid #333;display:block;font-size:1.4em;margin:0 auto 2px;padding:0 0 10px}\n                                        img{display:block;float:none;width:auto !important;height:auto !important;border-radius:6px 6px 6px 6px;max-height:100%;max-width:100%;margin:auto}\n                                    </style>\n                                </head>\n                                <body>\n                                    "
                            + content
                            + "\n                                </body>\n                            </html>\n                        ");
                    viewBinding.webView.getSettings().setJavaScriptEnabled(true);
                    // Base font size scales with fontScale and is truncated to int, e.g. size 16
                    // at scale 1.25 gives 20, and at 1.1 gives 17 (17.6 cut down).
                    viewBinding.webView.getSettings().setDefaultFontSize((int) (AppConfig.INSTANCE.getArticleUi().getTextSize() * fontScale));
                    viewBinding.webView.getSettings().setStandardFontFamily(AppConfig.INSTANCE.getArticleUi().getTextFont());
                    viewBinding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    viewBinding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
                    // The listener consumes touches while the adapter's scrolling is disabled, so
                    // the WebView then gets none of them.
                    viewBinding.webView.setOnTouchListener(new ContentTouchListener(ArticleRecyclerViewAdapter.this));
                }
            }
        }
    }

    /**
     * Auto-scrolling photo pager, 300 dp tall when the article has gallery images and collapsed to
     * zero height otherwise.
     */
    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
        private final GalleryArticleItemBinding viewBinding;
        private final AutoScrollViewPager galleryPager;
        private final CustomTextView galleryTextView;

        public GalleryViewHolder(GalleryArticleItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            galleryPager = viewBinding.scrollGalleryView;
            galleryTextView = viewBinding.galleryTextView;
        }

        public final void bind(Article article, Function0<Unit> onClickGallery) {
            galleryTextView.setText(LocalizedStrings.INSTANCE.getGallery());
            // Reads the adapter's article rather than the parameter; onBindViewHolder passes that
            // same object. Null content collapses the row before any listener is attached.
            if (getArticle().getContent() == null) {
                ViewGroup.LayoutParams layoutParams = viewBinding.getRoot().getLayoutParams();
                layoutParams.height = 0;
                viewBinding.getRoot().setLayoutParams(layoutParams);
                return;
            }
            // A tap remembers the photo shown, so the gallery opens on it.
            Function0<Unit> onClickPhoto = () -> {
                // Set before the callback runs, so getGalleryPosition already returns the tapped
                // index inside onClickGallery.
                galleryPosition = galleryPager.getCurrentItem();
                return onClickGallery.invoke();
            };
            // The same handler serves a tap on the row and is also handed to PageAdapter along
            // with the child fragment manager.
            itemView.setOnClickListener(view -> onClickPhoto.invoke());
            if (!article.getGallery().isEmpty()) {
                PagerAdapter pagerAdapter = new PageAdapter(article.getGallery(), getChildFragmentManager(),
                        onClickPhoto, getAdsEnabled());
                galleryPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                // Pages advance every 4000 ms, i.e. every 4 seconds.
                galleryPager.setInterval(4000L);
                galleryPager.startAutoScroll();
                // 300 dp converted to pixels by screen density, e.g. 900 px at density 3.
                ViewGroup.LayoutParams layoutParams = viewBinding.getRoot().getLayoutParams();
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300F,
                        App.Companion.getContext().getResources().getDisplayMetrics());
                viewBinding.getRoot().setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = viewBinding.getRoot().getLayoutParams();
                layoutParams.height = 0;
                viewBinding.getRoot().setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Row that asks its own ArticleLoader for an ad page and shows it in an auto-scrolling pager
     * sized to that page's height.
     */
    public final class AdRotatorViewHolder extends RecyclerView.ViewHolder {
        private final AdRotatorItemBinding viewBinding;
        private final AutoScrollViewPager adRotatorView;
        private final ArticleLoader pagerHelper;

        public AdRotatorViewHolder(AdRotatorItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            adRotatorView = viewBinding.adRotator;
            pagerHelper = new ArticleLoader();
        }

        public final AdRotatorItemBinding getBinding() {
            return viewBinding;
        }

        public final void bind(Article article) {
            // A disabled rotator config collapses the row at once and loads nothing; null article
            // content does the same below.
            if (AppConfig.INSTANCE.getAdRotatorConfig().isEnabled()) {
                if (article.getContent() == null) {
                    ViewGroup.LayoutParams layoutParams = getBinding().getRoot().getLayoutParams();
                    layoutParams.height = 0;
                    getBinding().getRoot().setLayoutParams(layoutParams);
                    return;
                }
                // Applied to the Page that loadPage hands back. The row collapses when this holder
                // sits at adapter position 0 or the page has no items; otherwise a fresh pager
                // adapter is set and auto-scroll starts.
                Function1<Page, Unit> update = newAdRotator -> {
                    if (getPosition() == 0 || newAdRotator.getItems().isEmpty()) {
                        ViewGroup.LayoutParams layoutParams = getBinding().getRoot().getLayoutParams();
                        layoutParams.height = 0;
                        getBinding().getRoot().setLayoutParams(layoutParams);
                        return Unit.INSTANCE;
                    }
                    PagerAdapter pagerAdapter = new AdRotatorPagerAdapter(newAdRotator, getChildFragmentManager());
                    adRotatorView.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                    adRotatorView.setInterval(4000L);
                    adRotatorView.startAutoScroll();
                    ViewGroup.LayoutParams layoutParams = getBinding().getRoot().getLayoutParams();
                    // The page's height is in dp, e.g. a height of 250 gives 750 px at density 3.
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newAdRotator.getHeight(),
                            App.Companion.getContext().getResources().getDisplayMetrics());
                    getBinding().getRoot().setLayoutParams(layoutParams);
                    return Unit.INSTANCE;
                };
                // AdRotatorCallback wraps update as the Function1 passed to loadPage, which casts
                // the incoming object to Page before calling update.
                pagerHelper.loadPage(new AdRotatorCallback(update));
            } else {
                ViewGroup.LayoutParams layoutParams = viewBinding.getRoot().getLayoutParams();
                layoutParams.height = 0;
                viewBinding.getRoot().setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Linear layout manager whose vertical scrolling is turned on or off with setScrollable; it
     * starts on.
     */
    public static final class ArticlePageLayoutManager extends LinearLayoutManager {
        private final Context context;
        private boolean scrollable;

        public ArticlePageLayoutManager(Context context) {
            super(context);
            this.context = context;
            scrollable = true;
        }

        public final void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }

        @Override
        public boolean canScrollVertically() {
            return scrollable;
        }
    }

    /**
     * Read only when the header row binds; setTtsPlaying does not notify, so the icon changes
     * after the next rebind.
     */
    private boolean ttsPlaying;
    private final Article article;
    private final FragmentManager fragmentManager;
    private final FragmentManager childFragmentManager;
    private final Function0<Boolean> onClickFavourites;
    private final Function0<Unit> onClickTTS;
    private final Function0<Unit> onClickThumbnail;
    private final Function0<Unit> onClickGallery;
    /**
     * No method in this class changes it; it is passed to each gallery PageAdapter.
     */
    private boolean adsEnabled = true;
    private boolean scrollEnabled = true;
    /**
     * Fixed row order: header at position 0, content 1, gallery 2, ad rotator 3. No method here
     * changes the list, so getItemCount returns 4.
     */
    private final ArrayList<ViewType> items = CollectionsKt.arrayListOf(ViewType.HEADER, ViewType.CONTENT,
            ViewType.GALLERY, ViewType.AD_ROTATOR);
    /**
     * Multiplies the configured text size in the content WebView; 1 leaves it as configured.
     */
    private float fontScale = 1F;
    /**
     * Index of the gallery page shown at the last tap; 0 until one happens.
     */
    private int galleryPosition;

    public final int getGalleryPosition() {
        return galleryPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getValue();
    }

    public final Article getArticle() {
        return article;
    }

    public final FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public final boolean getAdsEnabled() {
        return adsEnabled;
    }

    public final boolean getScrollEnabled() {
        return scrollEnabled;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the content WebView reloads at the new size;
     * setFontScaleWithoutNotify only stores the value until rows next bind.
     */
    public final void setFontScale(float value) {
        fontScale = value;
        notifyDataSetChanged();
    }

    public final void setFontScaleWithoutNotify(float value) {
        fontScale = value;
    }

    /**
     * Takes effect on the next touch, because ContentTouchListener reads it for each event; no row
     * is rebound.
     */
    public final void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }

    public final void setTtsPlaying(boolean value) {
        ttsPlaying = value;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes items. The header switch must match the one in onCreateViewHolder
        // so each cast finds the holder class that was created.
        int viewType = items.get(position).getValue();
        if (viewType == ViewType.HEADER.getValue()) {
            switch (article.getType()) {
                case TITLE_AFTER_IMAGE:
                case NORMAL:
                    ((HeaderAfterImageViewHolder) holder).bind(this.article, this.onClickFavourites, this.onClickTTS, this.onClickThumbnail, ttsPlaying);
                    break;
                case TITLE_BEFORE_IMAGE:
                    ((HeaderBeforeImageViewHolder) holder).bind(this.article, this.onClickFavourites, this.onClickTTS, this.onClickThumbnail, ttsPlaying);
                    break;
                case TITLE_OVER_IMAGE:
                    ((HeaderOverImageViewHolder) holder).bind(this.article, this.onClickFavourites, this.onClickTTS, this.onClickThumbnail, ttsPlaying);
                    break;
                case VIDEO:
                    ((VideoHeaderViewHolder) holder).bind(this.article, this.onClickFavourites, this.onClickTTS, this.onClickThumbnail, ttsPlaying);
                    break;
                // Other article types bind nothing here; onCreateViewHolder already throws for
                // them when the header row is created.
                default:
                    break;
            }
        } else if (viewType == ViewType.CONTENT.getValue()) {
            ((ContentViewHolder) holder).bind(this.article, this.fontScale);
        } else if (viewType == ViewType.GALLERY.getValue()) {
            ((GalleryViewHolder) holder).bind(this.article, this.onClickGallery);
        } else if (viewType == ViewType.AD_ROTATOR.getValue()) {
            ((AdRotatorViewHolder) holder).bind(this.article);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.HEADER.getValue()) {
            switch (article.getType()) {
                case TITLE_AFTER_IMAGE:
                case NORMAL: {
                    // Inflated with attachToParent false, since RecyclerView adds the item view to
                    // its parent itself.
                    ArticleHeaderItem1Binding binding = ArticleHeaderItem1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    return new HeaderAfterImageViewHolder(binding);
                }
                case TITLE_BEFORE_IMAGE: {
                    ArticleHeaderItem2Binding binding = ArticleHeaderItem2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    return new HeaderBeforeImageViewHolder(binding);
                }
                case TITLE_OVER_IMAGE: {
                    ArticleHeader3Binding binding = ArticleHeader3Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    return new HeaderOverImageViewHolder(binding);
                }
                case VIDEO: {
                    ArticleHeader4Binding binding = ArticleHeader4Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    return new VideoHeaderViewHolder(binding);
                }
                default:
                    // An article type without a header layout fails here, when the header row is
                    // first created.
                    throw new NoWhenBranchMatchedException();
            }
        }
        if (viewType == ViewType.CONTENT.getValue()) {
            ContentArticleItemBinding binding = ContentArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ContentViewHolder(binding);
        }
        if (viewType == ViewType.GALLERY.getValue()) {
            GalleryArticleItemBinding binding = GalleryArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new GalleryViewHolder(binding);
        }
        if (viewType == ViewType.AD_ROTATOR.getValue()) {
            AdRotatorItemBinding binding = AdRotatorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdRotatorViewHolder(binding);
        }
        // Fallback for a view type outside the enum; getItemViewType returns only the four enum
        // values.
        ArticleHeaderItem1Binding binding = ArticleHeaderItem1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderAfterImageViewHolder(binding);
    }

    /**
     * Keeps the article and callbacks for the adapter's lifetime; childFragmentManager is what the
     * gallery and ad pagers receive.
     */
    public ArticleRecyclerViewAdapter(Article _article, FragmentManager _fragmentManager, FragmentManager _childFragmentManager,
            Function0<Boolean> _onClickFavourites, Function0<Unit> _onClickTTS, Function0<Unit> _onClickThumbnail,
            Function0<Unit> _onClickGallery) {
        this.article = _article;
        this.fragmentManager = _fragmentManager;
        this.childFragmentManager = _childFragmentManager;
        this.onClickFavourites = _onClickFavourites;
        this.onClickTTS = _onClickTTS;
        this.onClickThumbnail = _onClickThumbnail;
        this.onClickGallery = _onClickGallery;
    }
}
