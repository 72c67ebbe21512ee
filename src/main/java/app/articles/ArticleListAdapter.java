/*
 * Feeds a RecyclerView with a mixed list of articles, ad rotators, ad banners and PDF items.
 * getItemViewType maps each item to an integer, onCreateViewHolder inflates the binding and holder
 * for that integer, and onBindViewHolder fills the holder from the item at the same position and
 * wires clicks to the optional listeners. All article layouts share one base holder that each
 * subclass configures by handing it its views, so text, date parsing, image choice and theming are
 * done in one place. Ad rotator holders fill their pager when their loader returns a page, and
 * they stop auto-scrolling when their row is detached.
 */
package app.articles;

import util.AppInitializer;
import ads.pager.AdRotatorPagerAdapter;
import app.binding.AdBannerItemBinding;
import app.binding.AdEpaperItemBinding;
import app.binding.AdRotatorItemBinding;
import app.binding.SimpleArticleItemBinding;
import app.binding.TitleAfterImageArticleItemBinding;
import app.binding.TitleBeforeImageArticleItemBinding;
import app.binding.TitleOverImageArticleItemBinding;
import app.binding.VideoArticleItemBinding;
import app.config.AppConfig;
import article.Article;
import article.ArticleItem;
import ads.AdBanner;
import app.models.adrotator.Page;
import app.pdf.Pdf;
import app.repository.ArticleLoader;
import app.settings.BackgroundColorSetting;
import app.settings.CardDimens;
import app.settings.DateColorSetting;
import app.settings.DescriptionColorSetting;
import app.settings.TitleColorSetting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;

import ba.localpoint.App;
import ba.localpoint.view.custom.CustomTextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the clicked article and every article of the list at bind time. While it is null,
     * article clicks do nothing.
     */
    private Function2<? super Article, ? super ArrayList<Article>, Unit> articleClickListener;
    private Function1<? super AdBanner, Unit> adClickListener;
    private Function1<? super Pdf, Unit> pdfClickListener;
    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder, so all three always see the same
     * list.
     */
    private ArrayList<ArticleItem> items;
    /**
     * May be null for this adapter, but onCreateViewHolder needs it for ad rotator rows and its
     * not-null check throws if it is missing.
     */
    private final FragmentManager fragmentManager;

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show up once
     * the adapter is notified.
     */
    public ArticleListAdapter(ArrayList<ArticleItem> items, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.fragmentManager = fragmentManager;

        this.items = items;
    }

    /**
     * Only swaps the reference. The caller has to notify the adapter before the RecyclerView
     * redraws with the new list.
     */
    public final void setItems(ArrayList<ArticleItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.items = arrayList;
    }

    public final void setArticleClickListener(Function2<? super Article, ? super ArrayList<Article>, Unit> listener) {
        this.articleClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * An article's type value string is parsed as an integer, and parseInt throws on a non-numeric
     * value. For example, a value of "3" gives the TITLE_OVER_IMAGE layout. The other item kinds
     * use their fixed ItemType values.
     */
    @Override
    public int getItemViewType(int position) {
        ArticleItem item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        if (item instanceof Article) {
            return Integer.parseInt(((Article) item).getType().getValue());
        }

        if (item instanceof Page) {
            return ItemType.AD_ROTATOR.getValue();
        }

        if (item instanceof AdBanner) {
            return ItemType.AD_BANNER.getValue();
        }

        if (item instanceof Pdf) {
            return ItemType.PDF.getValue();
        }
        // Items of any other kind return 0, which is the SIMPLE value.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Each branch inflates with attachToParent false, because RecyclerView attaches the row
        // view itself.
        if (viewType == ItemType.SIMPLE.getValue()) {
            SimpleArticleItemBinding inflate = SimpleArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new SimpleViewHolder(inflate);
        } else if (viewType == ItemType.TITLE_BEFORE_IMAGE.getValue()) {
            TitleBeforeImageArticleItemBinding inflate2 = TitleBeforeImageArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
            return new TitleBeforeImageViewHolder(inflate2);
        } else if (viewType == ItemType.TITLE_AFTER_IMAGE.getValue()) {
            TitleAfterImageArticleItemBinding inflate3 = TitleAfterImageArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "inflate(...)");
            return new TitleAfterImageViewHolder(inflate3);
        } else if (viewType == ItemType.TITLE_OVER_IMAGE.getValue()) {
            TitleOverImageArticleItemBinding inflate4 = TitleOverImageArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate4, "inflate(...)");
            return new TitleOverImageViewHolder(inflate4);
        } else if (viewType == ItemType.AD_ROTATOR.getValue()) {
            AdRotatorItemBinding inflate5 = AdRotatorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate5, "inflate(...)");
            // Ad rotator rows are the only rows that need the fragment manager, which they pass to
            // their pager adapter.
            FragmentManager fragmentManager = this.fragmentManager;
            Intrinsics.checkNotNull(fragmentManager);
            return new AdRotatorViewHolder(inflate5, fragmentManager);
        } else if (viewType == ItemType.AD_BANNER.getValue()) {
            AdBannerItemBinding inflate6 = AdBannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate6, "inflate(...)");
            return new AdBannerViewHolder(inflate6);
        } else if (viewType == ItemType.VIDEO.getValue()) {
            VideoArticleItemBinding inflate7 = VideoArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate7, "inflate(...)");
            return new VideoViewHolder(inflate7);
        } else if (viewType == ItemType.PDF.getValue()) {
            AdEpaperItemBinding inflate8 = AdEpaperItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate8, "inflate(...)");
            return new PdfViewHolder(inflate8);
        } else {
            // Any unlisted type number, such as 5, is shown with the simple article layout.
            SimpleArticleItemBinding inflate9 = SimpleArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate9, "inflate(...)");
            return new SimpleViewHolder(inflate9);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Scrolling starts again only in the load handler of a later bind of this holder.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdRotatorViewHolder) {
            ((AdRotatorViewHolder) holder).getViewPager().stopAutoScroll();
        }
    }

    public final void setAdClickListener(Function1<? super AdBanner, Unit> listener) {
        this.adClickListener = listener;
    }

    public final void setPdfClickListener(Function1<? super Pdf, Unit> listener) {
        this.pdfClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ArticleItem articleItem = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(articleItem, "get(...)");
        if (holder instanceof ArticleViewHolder) {
            final Article newsArticle = (Article) articleItem;
            // Only the articles of the list, handed to the click listener
            final ArrayList<Article> articles = new ArrayList<>();
            // For items [article A, banner, article B] this builds [A, B]. The list is rebuilt on
            // each bind, so a later setItems does not change the list an earlier row passes on.
            for (ArticleItem element : this.items) {
                if (element instanceof Article) {
                    articles.add((Article) element);
                }
            }
            ((ArticleViewHolder) holder).bind(newsArticle);
            // Replaces the listener left from the item this recycled row showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ArticleListAdapter.onArticleClick(ArticleListAdapter.this, newsArticle, articles, view);
                }
            });
        } else if (holder instanceof AdRotatorViewHolder) {
            ((AdRotatorViewHolder) holder).bind((Page) articleItem);
        } else if (holder instanceof AdBannerViewHolder) {
            ((AdBannerViewHolder) holder).bind((AdBanner) articleItem);
            // The row keeps a reference to its own item, so a click reports the banner that was
            // bound, not whatever now sits at that position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ArticleListAdapter.onAdBannerClick(ArticleListAdapter.this, articleItem, view);
                }
            });
        } else if (holder instanceof PdfViewHolder) {
            ((PdfViewHolder) holder).bind((Pdf) articleItem);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ArticleListAdapter.onPdfClick(ArticleListAdapter.this, articleItem, view);
                }
            });
        }
    }

    /**
     * Reads the listener at click time, so a listener set after binding still receives the click.
     * With no listener, the click is ignored.
     */
    private static final void onArticleClick(ArticleListAdapter this$0, Article $newsArticle, ArrayList<Article> $articles, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($newsArticle, "$newsArticle");
        Intrinsics.checkNotNullParameter($articles, "$articles");
        Function2<? super Article, ? super ArrayList<Article>, Unit> listener = this$0.articleClickListener;
        if (listener != null) {
            listener.invoke($newsArticle, $articles);
        }
    }

    /**
     * The cast holds because this handler is only attached to rows whose holder is an
     * AdBannerViewHolder.
     */
    private static final void onAdBannerClick(ArticleListAdapter this$0, ArticleItem $articleItem, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($articleItem, "$articleItem");
        Function1<? super AdBanner, Unit> listener = this$0.adClickListener;
        if (listener != null) {
            listener.invoke((AdBanner) $articleItem);
        }
    }

    /**
     * Same as the banner click: the listener is read when the click happens and the item is cast
     * to Pdf.
     */
    private static final void onPdfClick(ArticleListAdapter this$0, ArticleItem $articleItem, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($articleItem, "$articleItem");
        Function1<? super Pdf, Unit> listener = this$0.pdfClickListener;
        if (listener != null) {
            listener.invoke((Pdf) $articleItem);
        }
    }

    /**
     * These values are the integers that getItemViewType returns. They do not follow declaration
     * order (AD_ROTATOR 6, PDF 7, AD_BANNER 8), and no entry uses 5.
     */
    public enum ItemType {
        SIMPLE(0),
        TITLE_AFTER_IMAGE(1),
        TITLE_BEFORE_IMAGE(2),
        TITLE_OVER_IMAGE(3),
        VIDEO(4),
        AD_ROTATOR(6),
        AD_BANNER(8),
        PDF(7);

        private static final EnumEntries<ItemType> entries = EnumEntriesKt.enumEntries(values());
        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Shows one banner image whose height comes from the banner's height value in dp.
     */
    public final class AdBannerViewHolder extends RecyclerView.ViewHolder {
        private final AdBannerItemBinding binding;
        private final ImageView bannerImage;

        public AdBannerViewHolder(AdBannerItemBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
            ImageView imageView = viewBinding.articleAdBannerImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "articleAdBannerImage");
            this.bannerImage = imageView;
        }

        public final void bind(AdBanner articleBanner) {
            Intrinsics.checkNotNullParameter(articleBanner, "articleBanner");
            String imageUrl = articleBanner.getImageUrl();
            // A null URL leaves visibility as the recycled row last had it. A blank URL hides the
            // image.
            if (imageUrl != null) {
                boolean isNotBlank = !StringsKt.isBlank(imageUrl);
                if (isNotBlank) {
                    Picasso.get().load(imageUrl).into(this.bannerImage);
                    this.bannerImage.setVisibility(View.VISIBLE);
                } else {
                    if (!isNotBlank) {
                        this.bannerImage.setVisibility(View.GONE);
                    }
                }
            }

            String bannerHeight = articleBanner.getHeight();

            // A null height keeps the row's previous height. Otherwise the string is parsed as an
            // integer, which throws on non-numeric text, for example "120" passes 120 to
            // AppInitializer.dpToPx.
            if (bannerHeight != null) {
                ViewGroup.LayoutParams layoutParams = this.bannerImage.getLayoutParams();
                layoutParams.height = AppInitializer.dpToPx(Integer.parseInt(bannerHeight));
                this.bannerImage.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows a PDF item as its thumbnail image only.
     */
    public final class PdfViewHolder extends RecyclerView.ViewHolder {
        private final AdEpaperItemBinding binding;
        private final ImageView thumbnail;

        public PdfViewHolder(AdEpaperItemBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
            ImageView imageView = viewBinding.adEpaperThumbnail;
            Intrinsics.checkNotNullExpressionValue(imageView, "adEpaperThumbnail");
            this.thumbnail = imageView;
        }

        public final void bind(Pdf pdf) {
            Intrinsics.checkNotNullParameter(pdf, "pdf");
            String thumbnailUrl = pdf.getThumbnailUrl();
            // As for banners, a null URL leaves visibility unchanged and a blank URL hides the
            // thumbnail.
            if (thumbnailUrl != null) {
                boolean isNotBlank = !StringsKt.isBlank(thumbnailUrl);
                if (isNotBlank) {
                    Picasso.get().load(thumbnailUrl).into(this.thumbnail);
                    this.thumbnail.setVisibility(View.VISIBLE);
                } else {
                    if (!isNotBlank) {
                        this.thumbnail.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Each bind creates a loader for the page, starts a load, and fills the auto-scrolling pager
     * when the loaded page arrives.
     */
    public final class AdRotatorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind. The load handler compares the loader's current page with the
         * page it was created for to tell current loads from stale ones.
         */
        public ArticleLoader adRotatorRepository;
        private final AdRotatorItemBinding binding;
        private final FragmentManager fm;
        private final AutoScrollViewPager viewPager;
        private final CardView cardView;
        private final CustomTextView titleView;

        public AdRotatorViewHolder(AdRotatorItemBinding viewBinding, FragmentManager fm) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            Intrinsics.checkNotNullParameter(fm, "fm");
            this.binding = viewBinding;
            this.fm = fm;
            AutoScrollViewPager autoScrollViewPager = viewBinding.adRotator;
            Intrinsics.checkNotNullExpressionValue(autoScrollViewPager, "adRotator");
            this.viewPager = autoScrollViewPager;
            CardView cardView = viewBinding.adRotatorCardView;
            Intrinsics.checkNotNullExpressionValue(cardView, "adRotatorCardView");
            this.cardView = cardView;
            CustomTextView customTextView = viewBinding.adRotatorTitle;
            Intrinsics.checkNotNullExpressionValue(customTextView, "adRotatorTitle");
            this.titleView = customTextView;
        }

        /**
         * Throws if read before the first bind has set the loader.
         */
        public final ArticleLoader getAdRotatorRepository() {
            ArticleLoader adRotatorRepository = this.adRotatorRepository;
            if (adRotatorRepository != null) {
                return adRotatorRepository;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adRotatorRepository");
            return null;
        }

        public final AutoScrollViewPager getViewPager() {
            return this.viewPager;
        }

        public final AdRotatorItemBinding getBinding() {
            return this.binding;
        }

        /**
         * The title is set right away, while the pager, card style and row height wait for the
         * load callback.
         */
        public final void bind(final Page adRotator) {
            Intrinsics.checkNotNullParameter(adRotator, "adRotator");

            // Fills the pager once the rotator's ads have been loaded
            final class AdsReadyHandler extends Lambda<Unit> implements Function1<Page, Unit> {
                AdsReadyHandler() {
                    super(1);
                }

                public final void handle(Page newAdRotator) {
                    Intrinsics.checkNotNullParameter(newAdRotator, "newAdRotator");
                    // A load of an earlier bind of this recycled holder is stale and left unused.
                    if (AdRotatorViewHolder.this.getAdRotatorRepository().getPage() != adRotator) {
                        return;
                    }
                    // The row collapses to zero height at position 0 or when there are no ads.
                    if (AdRotatorViewHolder.this.getPosition() == 0 || newAdRotator.getItems().isEmpty()) {
                        // Height 0 keeps the row in the list but takes up no space.
                        ViewGroup.LayoutParams layoutParams = AdRotatorViewHolder.this.getBinding().getRoot().getLayoutParams();
                        layoutParams.height = 0;
                        AdRotatorViewHolder.this.getBinding().getRoot().setLayoutParams(layoutParams);
                        return;
                    }
                    // A new pager adapter is built for each completed load, using the holder's
                    // fragment manager.
                    PagerAdapter adapter = new AdRotatorPagerAdapter(newAdRotator, AdRotatorViewHolder.this.fm);
                    // The id is the position plus 1, for example 4 for position 3, so pagers at
                    // different positions get different ids. Position 0 never reaches this line,
                    // so the smallest id is 2.
                    AdRotatorViewHolder.this.getViewPager().setId(AdRotatorViewHolder.this.getPosition() + 1);
                    AdRotatorViewHolder.this.getViewPager().setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Pages advance every 4000 ms, which is 4 seconds.
                    AdRotatorViewHolder.this.getViewPager().setInterval(4000L);
                    AdRotatorViewHolder.this.getViewPager().startAutoScroll();
                    CardView cardView = AdRotatorViewHolder.this.cardView;
                    CardDimens instance = CardDimens.instance;
                    cardView.setRadius(instance.readRadius());
                    CardView cardView2 = AdRotatorViewHolder.this.cardView;
                    BackgroundColorSetting instance2 = BackgroundColorSetting.instance;
                    cardView2.setCardBackgroundColor(Color.parseColor(instance2.readColor()));
                    ViewGroup.LayoutParams layoutParams2 = AdRotatorViewHolder.this.getBinding().getRoot().getLayoutParams();
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the page height is treated as dp.
                    // For example, 200 dp at density 2.0 gives 400 px, and the int cast drops any
                    // fraction.
                    layoutParams2.height = (int) TypedValue.applyDimension(1, newAdRotator.getHeight(), App.Companion.getContext().getResources().getDisplayMetrics());
                    AdRotatorViewHolder.this.getBinding().getRoot().setLayoutParams(layoutParams2);
                }

                @Override
                public Unit invoke(Page page) {
                    handle(page);
                    return Unit.INSTANCE;
                }
            }

            AdsReadyHandler adsReady = new AdsReadyHandler();
            // A new loader is made on every bind. A load started by an earlier bind of this
            // recycled holder may still complete; its handler then leaves the pager alone.
            setAdRotatorRepository(new ArticleLoader(adRotator));
            // The callback hands the loaded page to handle, which may run after this method has
            // returned.
            getAdRotatorRepository().loadPage(new AdRotatorCallback(adsReady));
            String title = adRotator.getTitle();

            // A null title hides the title view, while an empty title still shows it.
            if (title != null) {
                this.titleView.setText(title);
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                this.titleView.setVisibility(View.GONE);
            }
        }

        public final void setAdRotatorRepository(ArticleLoader articleLoader) {
            Intrinsics.checkNotNullParameter(articleLoader, "<set-?>");
            this.adRotatorRepository = articleLoader;
        }
    }

    /**
     * Base holder for every article layout. Subclass constructors pass their views through the
     * setters, and any view a layout does not set stays null and is skipped by bind and
     * applyTheme.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView titleView;
        private TextView subtitleView;
        private CardView cardView;
        private TextView dateView;
        private final ViewBinding binding;

        public ArticleViewHolder(ViewBinding viewBinding) {
            super(viewBinding.getRoot());

            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public void bind(Article article) {
            Intrinsics.checkNotNullParameter(article, "article");
            TextView title = this.titleView;
            if (title != null) {
                title.setText(article.getTitle());
            }
            String description = article.getDescription();
            // Stays empty unless a non-blank URL is found below. An empty value hides the
            // thumbnail.
            String imageUrl = "";
            // Only an exactly empty description hides the subtitle. A null description takes the
            // else branch and sets null text.
            if (Intrinsics.areEqual(description, "")) {
                TextView subtitle = this.subtitleView;
                if (subtitle != null) {
                    subtitle.setVisibility(View.GONE);
                }
            } else {
                TextView subtitle = this.subtitleView;
                if (subtitle != null) {
                    subtitle.setText(article.getDescription());
                }
                TextView subtitle2 = this.subtitleView;
                if (subtitle2 != null) {
                    subtitle2.setVisibility(View.VISIBLE);
                }
            }

            // The date is either a unix timestamp in seconds or a formatted date
            AppConfig appConfig = AppConfig.INSTANCE;
            // This locale only affects how the pattern reads month and day names, and this pattern
            // has none.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale(appConfig.getLanguage()));
            // Stays null, and the date blank, when the date is missing or matches no pattern.
            Date date = null;
            String published = article.getDate();
            Long timestamp;
            boolean parsedTimestamp = false;
            // A purely numeric string is taken as seconds since the epoch. For example, 1500
            // becomes 1500000 ms.
            if (published != null && (timestamp = StringsKt.toLongOrNull(published)) != null) {
                long seconds = timestamp.longValue();
                // Setting and reading the calendar's millis gives the same instant back, and the
                // locale does not change it.
                Calendar calendar = Calendar.getInstance(new Locale(appConfig.getLanguage()));
                calendar.setTimeInMillis(seconds * 1000L);
                date = new Date(calendar.getTimeInMillis());
                parsedTimestamp = true;
            }
            // Text that is not a number is tried first with the space-separated pattern, then with
            // the ISO-like pattern with a numeric zone offset. A null date makes parse throw, so
            // both attempts fail and the date stays null.
            if (!parsedTimestamp) {
                Date parsed;
                try {
                    // DateFormat.parse only has to match from the start of the text, so trailing
                    // characters after a match are ignored.
                    parsed = format.parse(article.getDate());
                    Intrinsics.checkNotNullExpressionValue(parsed, "parse(...)");
                    date = parsed;
                } catch (Exception e) {
                    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                            new Locale(AppConfig.INSTANCE.getLanguage()));
                    try {
                        parsed = isoFormat.parse(article.getDate());
                        Intrinsics.checkNotNullExpressionValue(parsed, "parse(...)");
                        date = parsed;
                    } catch (Exception e2) {
                    }
                }
            }

            AppConfig config = AppConfig.INSTANCE;
            // Languages starting with "en" get day, month name and year. All others get a dot
            // after the day. Month names follow the configured language.
            String formattedDate = date == null ? "" : (StringsKt.startsWith(config.getLanguage(), "en", false)
                    ? new SimpleDateFormat("dd MMMM yyyy", new Locale(config.getLanguage()))
                    : new SimpleDateFormat("dd. MMMM yyyy", new Locale(config.getLanguage()))).format(date);
            Intrinsics.checkNotNull(formattedDate);
            // Drops one leading zero of the day, for example "05. ..." becomes "5. ...". An empty
            // string is left unchanged.
            String dateText = StringsKt.removePrefix(formattedDate, "0");
            TextView dateTextView = this.dateView;
            if (dateTextView != null) {
                dateTextView.setText(dateText);
            }

            // The thumbnail is limited to half the screen height, for example 1000 px on a 2000 px
            // tall display.
            int heightPixels = App.Companion.getContext().getResources().getDisplayMetrics().heightPixels;
            ImageView image = this.thumbnail;
            if (image != null) {
                image.setMaxHeight(heightPixels / 2);
            }
            ImageView image2 = this.thumbnail;
            if (image2 != null) {
                // Clears the recycled row's previous picture so it does not show while the new one
                // loads.
                image2.setImageDrawable(null);
            }

            // Normal articles fall back to the second image only when there is no main image
            Article.ArticleType type = article.getType();
            String candidate;
            switch (type) {
                case NORMAL: {
                    String mainImage = article.getImageUrl();
                    // A non-null main image ends the choice even when it is blank. The second
                    // image is used only when the main image is null.
                    if (mainImage != null) {
                        if (!StringsKt.isBlank(mainImage)) {
                            imageUrl = mainImage;
                        }
                        break;
                    }
                    candidate = article.getThumbnailUrl();
                    if (candidate != null && !StringsKt.isBlank(candidate)) {
                        imageUrl = candidate;
                    }
                    break;
                }
                // Every other type uses only the main image.
                default:
                    candidate = article.getImageUrl();
                    if (candidate != null && !StringsKt.isBlank(candidate)) {
                        imageUrl = candidate;
                    }
                    break;
            }

            boolean hasImage = !StringsKt.isBlank(imageUrl);
            if (hasImage) {
                // Visibility is left as it was until Picasso reports back. A successful load then
                // shows the thumbnail and a failed one hides it.
                Picasso.get().load(imageUrl).into(this.thumbnail, new Callback() {
                    @Override
                    public void onError(Exception e) {
                        ImageView view = ArticleViewHolder.this.getThumbnail();
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        ImageView view = ArticleViewHolder.this.getThumbnail();
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (!hasImage) {
                ImageView image3 = this.thumbnail;
                if (image3 != null) {
                    image3.setVisibility(View.GONE);
                }
            }
            // Runs last so the configured colors and fonts win over anything the layout set. Some
            // subclasses override it to add their own colors.
            applyTheme();
        }

        public final void setCardView(CardView view) {
            this.cardView = view;
        }

        public final void setDateView(TextView view) {
            this.dateView = view;
        }

        public final void setSubtitleView(TextView view) {
            this.subtitleView = view;
        }

        public final void setThumbnail(ImageView view) {
            this.thumbnail = view;
        }

        public final void setTitleView(TextView view) {
            this.titleView = view;
        }

        /**
         * Colors come from the setting singletons as strings for Color.parseColor, which throws on
         * a malformed value. Fonts are loaded from the assets fonts folder by the configured file
         * name, and createFromAsset throws if that file is missing.
         */
        public void applyTheme() {
            CardView cardView = this.cardView;
            if (cardView != null) {
                CardDimens instance = CardDimens.instance;
                cardView.setRadius(instance.readRadius());
            }
            CardView cardView2 = this.cardView;
            if (cardView2 != null) {
                BackgroundColorSetting instance2 = BackgroundColorSetting.instance;
                cardView2.setCardBackgroundColor(Color.parseColor(instance2.readColor()));
            }

            TextView textView = this.titleView;
            if (textView != null) {
                TitleColorSetting instance3 = TitleColorSetting.instance;
                textView.setTextColor(Color.parseColor(instance3.readColor()));
            }

            TextView textView2 = this.subtitleView;
            if (textView2 != null) {
                DescriptionColorSetting instance4 = DescriptionColorSetting.instance;
                textView2.setTextColor(Color.parseColor(instance4.readColor()));
            }

            TextView textView3 = this.dateView;
            if (textView3 != null) {
                DateColorSetting instance5 = DateColorSetting.instance;
                textView3.setTextColor(Color.parseColor(instance5.readColor()));
            }

            TextView textView4 = this.titleView;
            if (textView4 != null) {
                textView4.setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getArticleUi().getTitleFont()));
            }

            TextView textView5 = this.subtitleView;
            if (textView5 != null) {
                textView5.setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getArticleUi().getDescriptionFont()));
            }

            TextView textView6 = this.dateView;
            if (textView6 != null) {
                textView6.setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getArticleUi().getDateFont()));
            }
        }
    }

    /**
     * Wires all five views of the simple layout, so every part of bind and applyTheme applies
     * here.
     */
    public final class SimpleViewHolder extends ArticleViewHolder {
        private final SimpleArticleItemBinding binding;

        public SimpleViewHolder(SimpleArticleItemBinding viewBinding) {
            super(viewBinding);
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
            // The binding is assigned before these calls because getBinding reads this class's
            // field, not the base one.
            setThumbnail(getBinding().articleImage);
            setTitleView(getBinding().articleTitle);
            setSubtitleView(getBinding().articleContent);
            setDateView(getBinding().articleDate);
            setCardView(getBinding().articleCard);
        }

        public SimpleArticleItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Wires the title-after-image layout's five views, so the base class treats it exactly like
     * the simple layout.
     */
    public final class TitleAfterImageViewHolder extends ArticleViewHolder {
        private final TitleAfterImageArticleItemBinding binding;

        public TitleAfterImageViewHolder(TitleAfterImageArticleItemBinding viewBinding) {
            super(viewBinding);
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
            setThumbnail(getBinding().titleAfterImageArticleImage);
            setTitleView(getBinding().titleAfterImageArticleTitle);
            setSubtitleView(getBinding().titleAfterImageArticleContent);
            setDateView(getBinding().titleAfterImageArticleDate);
            setCardView(getBinding().articleCardAfter);
        }

        public TitleAfterImageArticleItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Wires the title-before-image layout's five views, so the base class treats it exactly like
     * the simple layout.
     */
    public final class TitleBeforeImageViewHolder extends ArticleViewHolder {
        private final TitleBeforeImageArticleItemBinding binding;

        public TitleBeforeImageViewHolder(TitleBeforeImageArticleItemBinding viewBinding) {
            super(viewBinding);
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
            setThumbnail(getBinding().titleBeforeImageArticleImage);
            setTitleView(getBinding().titleBeforeImageArticleTitle);
            setSubtitleView(getBinding().titleBeforeImageArticleContent);
            setDateView(getBinding().titleBeforeImageArticleDate);
            setCardView(getBinding().articleCardBefore);
        }

        public TitleBeforeImageArticleItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * No subtitle or date view is set, so bind and applyTheme skip the description and the date
     * for this layout.
     */
    public final class TitleOverImageViewHolder extends ArticleViewHolder {
        private final TitleOverImageArticleItemBinding binding;

        public TitleOverImageViewHolder(TitleOverImageArticleItemBinding viewBinding) {
            super(viewBinding);
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
            setThumbnail(getBinding().titleOverImageArticleImage);
            setTitleView(getBinding().titleOverImageArticleTitle);
            setCardView(getBinding().articleCardOver);
        }

        /**
         * The title is forced to white after the base theme, replacing the configured title color.
         */
        @Override
        public void applyTheme() {
            super.applyTheme();
            TextView titleView = getTitleView();
            if (titleView != null) {
                titleView.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        public TitleOverImageArticleItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Like the title-over-image holder, it sets no subtitle or date view, so only the image, title
     * and card are filled.
     */
    public final class VideoViewHolder extends ArticleViewHolder {
        private final VideoArticleItemBinding binding;

        public VideoViewHolder(VideoArticleItemBinding viewBinding) {
            super(viewBinding);
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
            setThumbnail(getBinding().videoArticleImage);
            setTitleView(getBinding().videoArticleTitle);
            setCardView(getBinding().videoArticleCard);
        }

        /**
         * The title text is made white, and the configured title color becomes the title's
         * background.
         */
        @Override
        public void applyTheme() {
            super.applyTheme();
            TextView titleView = getTitleView();
            if (titleView != null) {
                titleView.setTextColor(Color.parseColor("#ffffff"));
            }
            TextView titleView2 = getTitleView();
            if (titleView2 != null) {
                TitleColorSetting instance = TitleColorSetting.instance;
                titleView2.setBackgroundColor(Color.parseColor(instance.readColor()));
            }
        }

        public VideoArticleItemBinding getBinding() {
            return this.binding;
        }
    }
}
