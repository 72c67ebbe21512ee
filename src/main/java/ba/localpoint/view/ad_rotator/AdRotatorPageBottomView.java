/*
 * Row of image buttons for an ad rotator page: share, maps, phone and email each appear only when
 * the matching PageItem field is non-empty, and an expand button is always present. Each button is
 * created lazily on first access, reading adRotatorItem and tinting with the title color. Because
 * of this, setAdRotatorItem must run before showButtons or any button getter. showButtons then
 * adds the non-null buttons to the layout.
 */
package ba.localpoint.view.ad_rotator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.models.adrotator.PageItem;
import app.settings.TitleColorSetting;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ch.wynentalerblatt.R;

public final class AdRotatorPageBottomView extends LinearLayout {
    /**
     * Each Lazy yields the same ImageButton on every access, or null when the item has no value
     * for that action.
     */
    private final Lazy shareButton;
    private final Lazy mapsButton;
    private final Lazy phoneButton;
    private final Lazy emailButton;
    private final Lazy expandButton;
    public PageItem adRotatorItem;

    /**
     * Children are added in a fixed order: share, maps, phone, email, expand. The first getter
     * call here is what triggers creation of each button.
     */
    private final void addButtonViews() {
        if (getShareButton() != null) addView(getShareButton());
        if (getMapsButton() != null) addView(getMapsButton());
        if (getPhoneButton() != null) addView(getPhoneButton());
        if (getEmailButton() != null) addView(getEmailButton());
        addView(getExpandButton());
    }

    /**
     * Call once per view: the lazies return the same button instances, and adding a view that
     * already has a parent throws.
     */
    public final void showButtons() {
        addButtonViews();
    }

    public final PageItem getAdRotatorItem() {
        PageItem item = adRotatorItem;
        if (item == null) Intrinsics.throwUninitializedPropertyAccessException("adRotatorItem");
        return item;
    }

    public final ImageButton getEmailButton() {
        return (ImageButton) emailButton.getValue();
    }

    public final ImageButton getExpandButton() {
        return (ImageButton) expandButton.getValue();
    }

    public final ImageButton getMapsButton() {
        return (ImageButton) mapsButton.getValue();
    }

    public final LayoutParams getParams() {
        // -2 is LayoutParams.WRAP_CONTENT for both width and height, and the 32-pixel side margins
        // space the buttons apart. A new object is returned on each call, so buttons never share
        // params.
        LayoutParams params = new LayoutParams(-2, -2);
        params.setMargins(32, 0, 32, 0);
        return params;
    }

    public final ImageButton getPhoneButton() {
        return (ImageButton) phoneButton.getValue();
    }

    public final ImageButton getShareButton() {
        return (ImageButton) shareButton.getValue();
    }

    public final void setAdRotatorItem( PageItem item) {
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        adRotatorItem = item;
    }

    /**
     * Only sets up the lazy initializers, so no button exists until first accessed. attributeSet
     * must be non-null, and it is passed to every button created.
     */
    public AdRotatorPageBottomView( final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        //noinspection Convert2Lambda
        shareButton = LazyKt.lazy(new Function0<ImageButton>() {
            public final ImageButton invoke() {
                ImageButton button = null;
                String adRotatorItemShareUrl = AdRotatorPageBottomView.this.getAdRotatorItem().getShareUrl();
                // A null or empty share URL leaves button null, which addButtonViews skips; for
                // example, an item whose share URL is "" gets no share button.
                if (adRotatorItemShareUrl != null && adRotatorItemShareUrl.length() > 0) {
                    button = new ImageButton(context, attributeSet, 0, android.R.style.Widget_DeviceDefault_Button_Borderless);
                    button.setImageResource(R.drawable.ic_adrotator_share);
                    // Color.parseColor throws IllegalArgumentException if the configured title
                    // color string cannot be parsed, so creating the button fails.
                    button.setColorFilter(Color.parseColor(TitleColorSetting.instance.readColor()));
                    button.setLayoutParams(AdRotatorPageBottomView.this.getParams());

                }
                return button;
            }
        });
        //noinspection Convert2Lambda
        mapsButton = LazyKt.lazy(new Function0<ImageButton>() {
            public final ImageButton invoke() {
                ImageButton button = null;
                String adRotatorItemMapsUrl = AdRotatorPageBottomView.this.getAdRotatorItem().getMapsUrl();
                // Same rule as share: a maps button exists only for a non-empty maps URL.
                if (adRotatorItemMapsUrl != null && adRotatorItemMapsUrl.length() > 0) {
                    button  = new ImageButton(context, attributeSet, 0, android.R.style.Widget_DeviceDefault_Button_Borderless);
                    button.setImageResource(R.drawable.ic_adrotator_map);
                    button.setColorFilter(Color.parseColor(TitleColorSetting.instance.readColor()));
                    button.setLayoutParams(AdRotatorPageBottomView.this.getParams());

                }
                return button;
            }
        });
        //noinspection Convert2Lambda
        phoneButton = LazyKt.lazy(new Function0<ImageButton>() {
            public final ImageButton invoke() {
                ImageButton button = null;
                String adRotatorItemPhone = AdRotatorPageBottomView.this.getAdRotatorItem().getPhone();
                // A phone button exists only when a phone value is present and non-empty.
                if (adRotatorItemPhone != null && adRotatorItemPhone.length() > 0) {
                    button = new ImageButton(context, attributeSet, 0, android.R.style.Widget_DeviceDefault_Button_Borderless);
                    button.setImageResource(R.drawable.ic_adrotator_phone);
                    button.setColorFilter(Color.parseColor(TitleColorSetting.instance.readColor()));
                    button.setLayoutParams(AdRotatorPageBottomView.this.getParams());

                }
                return button;
            }
        });
        //noinspection Convert2Lambda
        emailButton = LazyKt.lazy(new Function0<ImageButton>() {
            public final ImageButton invoke() {
                ImageButton button = null;
                String adRotatorItemEmail = AdRotatorPageBottomView.this.getAdRotatorItem().getEmail();
                // An email button exists only when an email value is present and non-empty.
                if (adRotatorItemEmail != null && adRotatorItemEmail.length() > 0) {
                    button = new ImageButton(context, attributeSet, 0, android.R.style.Widget_DeviceDefault_Button_Borderless);
                    button.setImageResource(R.drawable.ic_adrotator_email);
                    button.setColorFilter(Color.parseColor(TitleColorSetting.instance.readColor()));
                    button.setLayoutParams(AdRotatorPageBottomView.this.getParams());
                }
                return button;
            }
        });
        // Expand has no condition, so its factory always returns a button and addButtonViews adds
        // it without a null check.
        expandButton = LazyKt.lazy(new ExpandButtonFactory(context, attributeSet, this));
    }

}
