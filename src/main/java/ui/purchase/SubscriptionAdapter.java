/*
 * Fills a RecyclerView with the in-app products configured in AppConfig, followed by a single
 * footer row with terms, privacy and refresh buttons. The presentType chooses the list: the epaper
 * products for FOR_EPAPER, the subscription products otherwise. getItemCount, getItemViewType and
 * onBindViewHolder each re-read that list, so they agree only while it is unchanged. Callbacks set
 * on the adapter are handed to holders during binding. Each product row then asks BillingManager
 * for store details and fills in the price and description when they arrive, falling back to the
 * product's own text when no details come.
 */
package ui.purchase;

import app.binding.SubscriptionFooterItemBinding;
import app.binding.SubscriptionItemBinding;
import app.config.AppConfig;
import app.billing.BillingManager;
import app.strings.LocalizedStrings;
import ba.localpoint.view.custom.CustomButton;
import ba.localpoint.view.custom.CustomTextView;
import ba.localpoint.view.iap.PresentType;
import com.android.billingclient.api.SkuDetails;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import iap.Product;
import kotlin.text.StringsKt;
import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public final class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are set through the setters and copied into holders at bind time, so a value set after
     * a row is bound reaches that row only when it is bound again. A null callback makes the
     * matching button do nothing.
     */
    private Function1<? super Product, Unit> onProductClick;
    private Function0<Unit> refreshLoginAction;
    private Function0<Unit> refreshSubscriptionAction;
    /**
     * Passed to each footer holder so it can start the link intents.
     */
    private final Activity activity;
    private final PresentType presentType;

    public SubscriptionAdapter(Activity activity, PresentType presentType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(presentType, "presentType");
        this.activity = activity;
        this.presentType = presentType;
    }

    // One row per product plus a trailing footer row.
    @Override
    public int getItemCount() {
        // Example: three configured products give four items, with positions 0 to 2 for products
        // and position 3 for the footer.
        return ((switch (this.presentType) {
            case FOR_EPAPER -> AppConfig.INSTANCE.getIap().getEpaperProducts();
            default -> AppConfig.INSTANCE.getIap().getSubscriptionProducts();
        }).size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a product row and type 1 the footer. With three products, position 2 gives
        // 0 and position 3 gives 1; onCreateViewHolder relies on exactly these two values.
        return (position < (switch (this.presentType) {
            case FOR_EPAPER -> AppConfig.INSTANCE.getIap().getEpaperProducts();
            default -> AppConfig.INSTANCE.getIap().getSubscriptionProducts();
        }).size() ? 0 : 1);
    }

    public final void setRefreshLoginAction(Function0<Unit> refreshLoginAction) {
        this.refreshLoginAction = refreshLoginAction;
    }

    public final void setOnProductClick(Function1<? super Product, Unit> onProductClick) {
        this.onProductClick = onProductClick;
    }

    public final void setRefreshSubscriptionAction(Function0<Unit> refreshSubscriptionAction) {
        this.refreshSubscriptionAction = refreshSubscriptionAction;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The footer takes the current refresh callbacks here. Its position equals the list size,
        // so the switch below returns before any cast to ProductViewHolder.
        if (holder instanceof FooterViewHolder footerViewHolder) {
            footerViewHolder.setRefreshLoginAction(this.refreshLoginAction);
            footerViewHolder.setRefreshSubscriptionAction(this.refreshSubscriptionAction);
        }
        ProductViewHolder productViewHolder;
        ArrayList<Product> list;
        switch (this.presentType) {
            case FOR_EPAPER -> {
                // This is the same size test as getItemViewType, which keeps the cast below from
                // reaching a footer holder.
                if (position >= AppConfig.INSTANCE.getIap().getEpaperProducts().size()) {
                    return;
                }
                productViewHolder = (ProductViewHolder) holder;
                list = AppConfig.INSTANCE.getIap().getEpaperProducts();
            }
            default -> {
                if (position >= AppConfig.INSTANCE.getIap().getSubscriptionProducts().size()) {
                    return;
                }
                productViewHolder = (ProductViewHolder) holder;
                list = AppConfig.INSTANCE.getIap().getSubscriptionProducts();
            }
        }
        // The order of these two calls does not matter, because the click listener reads
        // onProductClick only when the button is tapped.
        productViewHolder.bind(list.get(position));
        productViewHolder.setOnProductClick(this.onProductClick);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Any type other than 0 builds a footer, which also receives the activity for launching
        // its links.
        return (viewType == 0 ? (androidx.recyclerview.widget.RecyclerView.ViewHolder)(new SubscriptionAdapter.ProductViewHolder(SubscriptionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false))) : (androidx.recyclerview.widget.RecyclerView.ViewHolder)(new SubscriptionAdapter.FooterViewHolder(SubscriptionFooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this.activity)));
    }

    /**
     * Footer text, colors and click handlers are set once when the holder is created, because they
     * come from global configuration rather than from a position. Only the two refresh callbacks
     * change at bind time.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private Function0<Unit> refreshSubscriptionAction;
        private Function0<Unit> refreshLoginAction;

        public FooterViewHolder(SubscriptionFooterItemBinding viewBinding, Activity activity) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            Intrinsics.checkNotNullParameter(activity, "activity");
            viewBinding.titleText.setText(AppConfig.INSTANCE.getIap().getFooter().getTitle());
            viewBinding.tosButton.setText(LocalizedStrings.INSTANCE.getTos());
            viewBinding.policyButton.setText(LocalizedStrings.INSTANCE.getPolicy());
            viewBinding.refreshSubscriptionButton.setText(LocalizedStrings.INSTANCE.getRefreshPurchase());
            viewBinding.refreshLoginButton.setText(LocalizedStrings.INSTANCE.getRefreshLogin());
            // Fixed black text, independent of any configured colors.
            viewBinding.tosButton.setTextColor(Color.parseColor("#000000"));
            viewBinding.policyButton.setTextColor(Color.parseColor("#000000"));
            viewBinding.refreshSubscriptionButton.setTextColor(Color.parseColor("#000000"));
            viewBinding.titleText.setTextColor(Color.parseColor("#000000"));
            // A blank footer title removes the title view from the layout.
            if (StringsKt.isBlank(AppConfig.INSTANCE.getIap().getFooter().getTitle())) {
                viewBinding.titleText.setVisibility(View.GONE);
            }

            // Each handler passes either this holder or the captured activity to a static helper.
            viewBinding.tosButton.setOnClickListener((view) -> {
                openTermsUrl(activity, view);
            });
            viewBinding.refreshSubscriptionButton.setOnClickListener((view) -> {
                onRefreshSubscriptionClicked(this, view);
            });
            viewBinding.policyButton.setOnClickListener((view) -> {
                openPrivacyUrl(activity, view);
            });
            viewBinding.refreshLoginButton.setOnClickListener((view) -> {
                onRefreshLoginClicked(this, view);
            });
        }

        private static final void openTermsUrl(Activity activity, View view) {
            Intrinsics.checkNotNullParameter(activity, "$activity");
            // Opens the configured terms link with ACTION_VIEW in whatever app handles it; the
            // privacy button below does the same with its own link.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.INSTANCE.getIap().getFooter().getTermsUrl()));
            activity.startActivity(intent);
        }

        private static final void openPrivacyUrl(Activity activity, View view) {
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.INSTANCE.getIap().getFooter().getPrivacyUrl()));
            activity.startActivity(intent);
        }

        private static final void onRefreshLoginClicked(FooterViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // The field is read at click time, so the action from the latest bind is used; without
            // one, the tap is ignored.
            Function0<Unit> action = holder.refreshLoginAction;
            if (action != null) {
                action.invoke();
            }

        }

        private static final void onRefreshSubscriptionClicked(FooterViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // Same pattern as the login refresh: a null action ignores the tap.
            Function0<Unit> action = holder.refreshSubscriptionAction;
            if (action != null) {
                action.invoke();
            }

        }

        public final void setRefreshLoginAction(Function0<Unit> value) {
            this.refreshLoginAction = value;
        }

        public final void setRefreshSubscriptionAction(Function0<Unit> value) {
            this.refreshSubscriptionAction = value;
        }
    }

    /**
     * Caches the row's views once, and bind then fills them for one product. The card, title,
     * price, description and action button all take their colors and shapes from the product.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final CustomButton actionButton;
        private final CustomTextView descriptionView;
        private final CustomTextView priceView;
        private final CustomTextView titleView;
        private Function1<? super Product, Unit> onProductClick;
        private final CardView cardView;

        public ProductViewHolder(SubscriptionItemBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            CustomTextView textView = viewBinding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView, "subscriptionTitle");
            this.titleView = textView;
            textView = viewBinding.priceText;
            Intrinsics.checkNotNullExpressionValue(textView, "subscriptionPrice");
            this.priceView = textView;
            textView = viewBinding.infoText;
            Intrinsics.checkNotNullExpressionValue(textView, "subscriptionInfo");
            this.descriptionView = textView;
            CustomButton button = viewBinding.actionButton;
            Intrinsics.checkNotNullExpressionValue(button, "subscriptionAction");
            this.actionButton = button;
            CardView card = viewBinding.card;
            Intrinsics.checkNotNullExpressionValue(card, "subscriptionCard");
            this.cardView = card;
        }

        public final void setOnProductClick(Function1<? super Product, Unit> value) {
            this.onProductClick = value;
        }

        /**
         * Title, colors and the button are set at once; price and description are set later by the
         * callback given to BillingManager.querySubsDetails. Visibility depends only on the
         * product's configured title and fallback strings, not on the loaded details.
         */
        public final void bind(Product iap) {
            Intrinsics.checkNotNullParameter(iap, "iap");
            this.titleView.setText(iap.getTitle());
            this.titleView.setTextColor(iap.getTitleColor());
            this.descriptionView.setTextColor(iap.getDescriptionColor());
            this.priceView.setTextColor(iap.getDescriptionColor());
            BillingManager billingManager = BillingManager.instance;
            // With details, the price text comes from the subscription period and the description
            // comes from the store when it is not blank. With null details, both price and
            // description use the product's fallback values.
            Function1<SkuDetails, Unit> onDetailsLoaded = new Function1<SkuDetails, Unit>() {
                public final void onSkuDetailsLoaded(SkuDetails details) {
                    if (details != null) {
                        String period = details.getSubscriptionPeriod();
                        Intrinsics.checkNotNullExpressionValue(period, "getSubscriptionPeriod(...)");
                        String lowerPeriod = period.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerPeriod, "toLowerCase(...)");
                        CustomTextView priceText;
                        String price;
                        // getSubscriptionPeriod gives an ISO 8601 period. After lowercasing, "P1M"
                        // becomes "p1m" and gets the fixed monthly text plus the localized month
                        // word, "p1y" gets the fixed yearly text, and any other period shows the
                        // store's formatted price.
                        if (Intrinsics.areEqual(lowerPeriod, "p1m")) {
                            priceText = ProductViewHolder.this.priceView;
                            price = "8.20 CHF / " + LocalizedStrings.INSTANCE.getMonth();
                            priceText.setText(price);

                        } else if (Intrinsics.areEqual(lowerPeriod, "p1y")) {
                            priceText = ProductViewHolder.this.priceView;
                            price = "46.00 CHF / " + LocalizedStrings.INSTANCE.getYear();
                            priceText.setText(price);

                        } else {
                            priceText = ProductViewHolder.this.priceView;
                            price = details.getPrice();
                            priceText.setText(price);

                        }
                        String description = details.getDescription();
                        Intrinsics.checkNotNullExpressionValue(description, "getDescription(...)");
                        // A non-blank store description is shown and the method returns early,
                        // skipping the fallback below; a blank one falls through to it.
                        if (!StringsKt.isBlank(description)) {
                            ProductViewHolder.this.descriptionView.setText(details.getDescription());

                            return;
                        }
                    } else {
                        ProductViewHolder.this.priceView.setText(iap.getFallbackPrice());

                    }

                    // Reached both when details are null and when the store description is blank.
                    ProductViewHolder.this.descriptionView.setText(iap.getFallbackDescription());

                }

                @Override
                public Unit invoke(SkuDetails details) {
                    onSkuDetailsLoaded(details);
                    return Unit.INSTANCE;
                }
            };
            billingManager.querySubsDetails(iap, onDetailsLoaded);
            // This plain color is replaced below by a rounded drawable of the same color.
            this.actionButton.setBackgroundColor(iap.getBackgroundColor());
            this.actionButton.setTextColor(iap.getButtonTextColor());
            this.actionButton.setText((CharSequence)iap.getButtonText());
            // Each text view whose configured value is blank is hidden. A blank fallback price
            // hides the price view even if the store later supplies a price, since setText does
            // not change visibility.
            if (StringsKt.isBlank(iap.getTitle())) {
                this.titleView.setVisibility(View.GONE);
            }

            if (StringsKt.isBlank(iap.getFallbackDescription())) {
                this.descriptionView.setVisibility(View.GONE);
            }

            if (StringsKt.isBlank(iap.getFallbackPrice())) {
                this.priceView.setVisibility(View.GONE);
            }

            GradientDrawable backgroundDrawable = new GradientDrawable();
            // setCornerRadius takes pixels, so a configured 12 rounds the corners by 12 pixels.
            backgroundDrawable.setCornerRadius((float)iap.getCornerRadius());
            backgroundDrawable.setColor(ColorStateList.valueOf(iap.getBackgroundColor()));
            this.actionButton.setBackground(backgroundDrawable);
            // The listener captures this product, so a tap reports the product bound at that
            // moment to whichever callback is current at tap time.
            this.actionButton.setOnClickListener((view) -> {
                onActionClicked(this, iap, view);
            });
            this.cardView.setCardBackgroundColor(iap.getCardBackgroundColor());
            // The card radius is applied as a float pixel value, like the button's corners.
            this.cardView.setRadius((float)iap.getCardRadius());
        }

        private static final void onActionClicked(ProductViewHolder holder, Product product, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(product, "$iap");
            // With no callback set, the tap is ignored.
            Function1<? super Product, Unit> action = holder.onProductClick;
            if (action != null) {
                action.invoke(product);
            }

        }
    }
}
