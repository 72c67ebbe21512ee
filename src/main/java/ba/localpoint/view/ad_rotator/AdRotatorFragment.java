/*
 * Shows one ad rotator page from a PageItem and optional PageOptions. Factory.newInstance assigns
 * both values, onSaveInstanceState stores them in the Bundle, and onCreate reads them back under
 * the same keys. onCreateView then binds the image, title and bottom action bar from them. The
 * options decide whether the title, the action buttons and a tap-to-open-link handler appear; with
 * no options, the actions show and a tap opens either the link or the fullscreen
 * AdRotatorActivity. Actions start an intent from the hosting activity and, when the item has a
 * name, log a LinkType to AnalyticsLogger.
 */
package ba.localpoint.view.ad_rotator;

import app.binding.AdRotatorPageFragmentBinding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import app.analytics.LinkType;
import app.analytics.AnalyticsLogger;
import app.models.adrotator.PageItem;
import app.models.adrotator.PageOptions;

import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class AdRotatorFragment extends Fragment {

    /**
     * One shared instance; its newInstance is how a page gets its item assigned before the
     * fragment manager first asks it for a view.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Holds a value only between onCreateView and onDestroyView; getBinding fails outside that
     * window.
     */
    private AdRotatorPageFragmentBinding _binding;
    /**
     * Must be set before onCreateView or onSaveInstanceState run; while it is null,
     * getAdRotatorItem throws.
     */
    public PageItem adRotatorItem;
    /**
     * May stay null for the whole life of the page; null switches onCreateView to the default
     * layout, with actions shown and the link-or-fullscreen click.
     */
    private PageOptions adRotatorSettings;

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; it only delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The item is required and checked non-null, while settings may be null. Both are set as
         * fields rather than as fragment arguments, so after recreation they come back only
         * through the Bundle that onSaveInstanceState writes and onCreate reads.
         */
        public final AdRotatorFragment newInstance(PageItem adRotatorItem, PageOptions adRotatorSettings) {
            Intrinsics.checkNotNullParameter(adRotatorItem, "adRotatorItem");
            AdRotatorFragment adRotatorFragment = new AdRotatorFragment();
            adRotatorFragment.setAdRotatorItem(adRotatorItem);
            adRotatorFragment.setAdRotatorSettings(adRotatorSettings);
            return adRotatorFragment;
        }
    }

    /**
     * Intrinsics.checkNotNull throws a NullPointerException when _binding is null, that is, before
     * onCreateView or after onDestroyView.
     */
    private final AdRotatorPageFragmentBinding getBinding() {
        AdRotatorPageFragmentBinding adRotatorPageFragmentBinding = this._binding;
        Intrinsics.checkNotNull(adRotatorPageFragmentBinding);
        return adRotatorPageFragmentBinding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared here to drop the references
        // to the destroyed views.
        this._binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Throws if adRotatorItem was never set, so the fragment must always be created through
        // Factory.newInstance or restored from state.
        outState.putParcelable("adRotatorItem", getAdRotatorItem());
        // A null settings value is stored as null, and onCreate then skips it and leaves the field
        // unchanged.
        outState.putParcelable("adRotatorSettings", this.adRotatorSettings);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the item, or throws UninitializedPropertyAccessException when it was never set;
     * every action and view step goes through here.
     */
    public final PageItem getAdRotatorItem() {
        PageItem pageItem = this.adRotatorItem;
        if (pageItem != null) {
            return pageItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adRotatorItem");
        throw null;
    }

    public final void setAdRotatorItem(PageItem pageItem) {
        Intrinsics.checkNotNullParameter(pageItem, "<set-?>");
        this.adRotatorItem = pageItem;
    }

    public final void setAdRotatorSettings(PageOptions pageOptions) {
        this.adRotatorSettings = pageOptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh creation the Bundle is null and the factory values stay. On recreation, each
        // restored value replaces the field only when it is present.
        if (savedInstanceState != null) {
            PageItem pageItem = (PageItem) savedInstanceState.getParcelable("adRotatorItem");
            if (pageItem != null) {
                setAdRotatorItem(pageItem);
            }
        }
        if (savedInstanceState != null) {
            PageOptions pageOptions = (PageOptions) savedInstanceState.getParcelable("adRotatorSettings");
            if (pageOptions != null) {
                this.adRotatorSettings = pageOptions;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching; the returned root is attached to the container by the
        // fragment machinery.
        this._binding = AdRotatorPageFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        String image = getAdRotatorItem().getImage();
        // Only a non-null, non-blank URL is loaded, so an image of "" or "   " leaves the image
        // view as the layout defines it.
        if (image != null && !StringsKt.isBlank(image)) {
            Picasso.get().load(getAdRotatorItem().getImage()).into(getBinding().adRotatorArticleImage);
        }
        PageOptions pageOptions = this.adRotatorSettings;
        // Stays null unless a settings object was present; that null is what selects the default
        // block below.
        Unit unit = null;
        if (pageOptions != null) {
            PageOptions pageOptions2 = pageOptions;
            // A hidden title is set to GONE, so it takes no layout space, rather than merely being
            // made invisible.
            if (pageOptions2.isShowTitle()) {
                getBinding().adRotatorItemTitle.setText(getAdRotatorItem().getTitle());
                getBinding().adRotatorItemTitle.setVisibility(View.VISIBLE);
            } else {
                getBinding().adRotatorItemTitle.setVisibility(View.GONE);
            }
            if (pageOptions2.isShowIcons()) {
                AdRotatorPageBottomView adRotatorPageBottomView = getBinding().adRotatorActions;
                Intrinsics.checkNotNullExpressionValue(adRotatorPageBottomView, "adRotatorActions");
                setupBottomView(adRotatorPageBottomView);
            } else {
                getBinding().adRotatorActions.setVisibility(View.GONE);
            }
            // When isOpenUrl is false, the root gets no click listener and taps do nothing. When
            // it is true, a tap opens the link only if the item has a URL and never falls back to
            // fullscreen.
            if (pageOptions2.isOpenUrl()) {
                getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AdRotatorFragment.openLinkOnClick(AdRotatorFragment.this, view);
                    }
                });
            }
            unit = Unit.INSTANCE;
        }
        // Without settings the actions are shown and a click opens the link or the fullscreen view
        if (unit == null) {
            AdRotatorPageBottomView adRotatorPageBottomView2 = getBinding().adRotatorActions;
            Intrinsics.checkNotNullExpressionValue(adRotatorPageBottomView2, "adRotatorActions");
            setupBottomView(adRotatorPageBottomView2);
            getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AdRotatorFragment.openLinkOrFullscreenOnClick(AdRotatorFragment.this, view);
                }
            });
        }
        return root;
    }

    private static final void openLinkOnClick(AdRotatorFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getAdRotatorItem().getUrl() != null) {
            fragment.openLink();
        }
    }

    /**
     * Prefers the URL; an item whose URL is null opens the fullscreen activity instead.
     */
    private static final void openLinkOrFullscreenOnClick(AdRotatorFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        if (fragment.getAdRotatorItem().getUrl() != null) {
            fragment.openLink();
        } else {
            fragment.openFullscreen();
        }
    }

    /**
     * Views the URL with an ACTION_VIEW intent. A missing handler app is swallowed, and the open
     * is still logged, like a detached activity, as long as the item has a name.
     */
    private final void openLink() {
        String url = getAdRotatorItem().getUrl();
        if (url != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            Activity activity = getActivity();
            try {
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (ActivityNotFoundException unused) {
            }
            String name = getAdRotatorItem().getName();
            if (name != null) {
                AnalyticsLogger.INSTANCE.logAdAction(LinkType.OPEN_LINK, name);
            }
        }
    }

    /**
     * Hands the item to the bottom view, shows it, and wires the email, maps, share and phone
     * buttons to their handlers; any of these four that the view returns as null is left unwired.
     * The expand button is used without a null check.
     */
    private final void setupBottomView(AdRotatorPageBottomView view) {
        view.setAdRotatorItem(getAdRotatorItem());
        view.showButtons();
        view.setVisibility(View.VISIBLE);
        ImageButton emailButton = view.getEmailButton();
        if (emailButton != null) {
            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    AdRotatorFragment.sendEmailOnClick(AdRotatorFragment.this, view2);
                }
            });
        }
        ImageButton mapsButton = view.getMapsButton();
        if (mapsButton != null) {
            mapsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    AdRotatorFragment.openMapOnClick(AdRotatorFragment.this, view2);
                }
            });
        }
        ImageButton shareButton = view.getShareButton();
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    AdRotatorFragment.shareOnClick(AdRotatorFragment.this, view2);
                }
            });
        }
        ImageButton phoneButton = view.getPhoneButton();
        if (phoneButton != null) {
            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    AdRotatorFragment.dialOnClick(AdRotatorFragment.this, view2);
                }
            });
        }
        view.getExpandButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AdRotatorFragment.openFullscreenOnClick(AdRotatorFragment.this, view2);
            }
        });
        if (getActivity() instanceof AdRotatorActivity) {
            view.getExpandButton().setVisibility(View.GONE);
        }
    }

    private static final void sendEmailOnClick(AdRotatorFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendEmail();
    }

    private static final void openMapOnClick(AdRotatorFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openMap();
    }

    private static final void shareOnClick(AdRotatorFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.share();
    }

    private static final void dialOnClick(AdRotatorFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dial();
    }

    private static final void openFullscreenOnClick(AdRotatorFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openFullscreen();
    }

    /**
     * Returns early when already inside AdRotatorActivity, so a fullscreen page never starts
     * another copy of itself. Otherwise it passes the item and settings as extras under the same
     * keys the saved state uses. It needs an attached activity: checkNotNull throws when
     * getActivity is null.
     */
    private final void openFullscreen() {
        if (getActivity() instanceof AdRotatorActivity) {
            return;
        }
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        Intent intent = new Intent(activity, (Class<?>) AdRotatorActivity.class);
        intent.putExtra("adRotatorItem", getAdRotatorItem());
        intent.putExtra("adRotatorSettings", this.adRotatorSettings);
        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.startActivity(intent);
        }
        String name = getAdRotatorItem().getName();
        if (name != null) {
            AnalyticsLogger.INSTANCE.logAdAction(LinkType.OPEN_FULLSCREEN, name);
        }
    }

    /**
     * Here startActivity sits inside the try, so when no app handles the maps URL the exception
     * also skips the analytics call and nothing is logged.
     */
    private final void openMap() {
        String mapsUrl = getAdRotatorItem().getMapsUrl();
        if (mapsUrl != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mapsUrl));
                Activity activity = getActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                }
                String name = getAdRotatorItem().getName();
                if (name != null) {
                    AnalyticsLogger.INSTANCE.logAdAction(LinkType.OPEN_MAP, name);
                }
            } catch (ActivityNotFoundException unused) {
            }
        }
    }

    private final void sendEmail() {
        String email = getAdRotatorItem().getEmail();
        if (email != null) {
            // Uri.fromParts encodes the address as the scheme-specific part, so the result is a
            // mailto URI without parsing the address text.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", email, null));
            intent.putExtra("android.intent.extra.SUBJECT", "");
            Activity activity = getActivity();
            if (activity != null) {
                // Always shows a chooser with no title, rather than launching a default mail app
                // directly.
                activity.startActivity(Intent.createChooser(intent, null));
            }
            String name = getAdRotatorItem().getName();
            if (name != null) {
                AnalyticsLogger.INSTANCE.logAdAction(LinkType.OPEN_EMAIL, name);
            }
        }
    }

    /**
     * Shares the share URL as plain text through a ShareCompat chooser. It requires an attached
     * activity, because checkNotNull throws otherwise.
     */
    private final void share() {
        String shareUrl = getAdRotatorItem().getShareUrl();
        if (shareUrl != null) {
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            ShareCompat.IntentBuilder.from(activity).setType("text/plain").setText(shareUrl).startChooser();
            String name = getAdRotatorItem().getName();
            if (name != null) {
                AnalyticsLogger.INSTANCE.logAdAction(LinkType.OPEN_SHARE, name);
            }
        }
    }

    private final void dial() {
        String phone = getAdRotatorItem().getPhone();
        if (phone != null) {
            // ACTION_DIAL opens the dialer with the number filled in but places no call.
            Intent intent = new Intent("android.intent.action.DIAL");
            // The number is appended as given, e.g. "056 123" becomes "tel:056 123".
            intent.setData(Uri.parse("tel:" + phone));
            Activity activity = getActivity();
            try {
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (ActivityNotFoundException unused) {
            }
            String name = getAdRotatorItem().getName();
            if (name != null) {
                AnalyticsLogger.INSTANCE.logAdAction(LinkType.CALL, name);
            }
        }
    }
}
