package ba.localpoint.view.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ads.AdBanner;
import app.config.AppConfig;
import app.config.ToggleLinkConfig;
import app.net.ApiClient;
import article.ArticleItem;
import kotlin.Unit;
import parsing.AdsParser;
import util.AppInitializer;

/**
 * The view that holds a banner ad.
 */
public class BannerView extends FrameLayout {
    /**
     * This constructor serves views created in code.
     */
    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the banner's image at its height in dp; a tap opens the banner's url. */
    public void show(AdBanner banner) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String height = banner.getHeight();
        // Clearing first means a second call replaces the previous banner instead of stacking
        // another image.
        removeAllViews();
        // A banner without a height wraps the image; a height of "50" becomes
        // AppInitializer.dpToPx(50) pixels.
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT,
                height == null ? LayoutParams.WRAP_CONTENT : AppInitializer.dpToPx(Integer.parseInt(height))));
        if (banner.getImageUrl() != null) {
            Picasso.get().load(banner.getImageUrl()).into(image);
        }
        // The whole frame takes the tap; a banner without a url ignores it.
        setOnClickListener(v -> {
            if (banner.getUrl() != null) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl())));
            }
        });
    }

    /**
     * Loads the banners of the configured banner url (config section "banner") and shows the first
     * in this view, making the container visible; it stays hidden while banners are off or none
     * comes.
     */
    public void showConfiguredBanner(FrameLayout container) {
        // Hidden up front, so a switched-off config, a null response or a reply without an
        // AdBanner all leave it hidden.
        container.setVisibility(GONE);
        ToggleLinkConfig config = AppConfig.INSTANCE.getBanner();
        if (!config.isEnabled()) {
            return;
        }
        ApiClient.Companion.getInstance().fetchUrl(config.getUrl(), response -> {
            if (response != null) {
                // Only the first AdBanner among the parsed items is shown; items of other types
                // are skipped.
                for (ArticleItem ad : AdsParser.Companion.parseAds(response)) {
                    if (ad instanceof AdBanner) {
                        show((AdBanner) ad);
                        container.setVisibility(VISIBLE);
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }
}
