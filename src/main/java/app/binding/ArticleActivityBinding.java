package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.BannerView;

import ch.wynentalerblatt.R;

/**
 * A view binding class for the {@code R.layout.article_activity} layout.
 * <p>
 * It contains references to the views of the layout and provides methods to
 * bind and inflate the views.
 * This class is used to support view binding, which enables type-safe
 * access to the views and their hierarchy.
 */
public final class ArticleActivityBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The BannerView of the article screen.
     */
    public final BannerView bannerView;
    /**
     * The container FrameLayout for the BannerView.
     */
    @NonNull
    public final FrameLayout bannerViewContainer;
    /**
     * The Toolbar to display the article toolbar.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * The FrameLayout with the ID {@code container}.
     */
    @NonNull
    public final FrameLayout container;
    
    /**
     * Private constructor for this binding class.
     *
     * @param rootView            the root view of this binding
     * @param bannerView          the {@link BannerView} of the article screen
     * @param bannerViewContainer the container for the {@link BannerView}
     * @param toolbar             the {@link Toolbar} used to display the article toolbar
     * @param container           the {@link FrameLayout} with the ID {@code container}
     */
    private ArticleActivityBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull BannerView bannerView,
                                   @NonNull FrameLayout bannerViewContainer,
                                   @NonNull Toolbar toolbar,
                                   @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.bannerViewContainer = bannerViewContainer;
        this.toolbar = toolbar;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link ArticleActivityBinding} using the provided
     * {@link LayoutInflater}.
     *
     * @param inflater the LayoutInflater used to inflate the layout
     * @return the inflated ArticleActivityBinding instance
     */
    @NonNull
    public static ArticleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ArticleActivityBinding} using the provided
     * {@link LayoutInflater}, optionally attaching it to the given {@link
     * ViewGroup} parent.
     *
     * @param inflater       the LayoutInflater to inflate the layout with
     * @param parent         the parent ViewGroup to attach the inflated layout to (optional)
     * @param attachToParent whether to attach the inflated layout to the parent ViewGroup
     * @return the inflated ArticleActivityBinding instance
     */

    @NonNull
    public static ArticleActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Always inflated detached; attaching is done explicitly so the same path serves both
        // cases.
        View root = inflater.inflate(R.layout.article_activity, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@link View} to the {@code R.layout.article_activity} layout
     * and creates a new instance of {@link ArticleActivityBinding}.
     *
     * @param rootView the root view of the layout to be bound.
     * @return the newly created ArticleActivityBinding instance
     * @throws NullPointerException if any of the required views are missing
     */
    @NonNull
    public static ArticleActivityBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        // Lookups run in this order, so the reported ID is the first missing one among banner,
        // banner container, toolbar and container.
        missingId:
        {
            // The banner view is looked up before its container; if both are missing the error
            // names the banner.
            id = R.id.article_bannerView;
            BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.article_bannerView_container;
            FrameLayout bannerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewContainer == null) {
                break missingId;
            }

            id = R.id.article_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new ArticleActivityBinding((ConstraintLayout) rootView, bannerView,
                    bannerViewContainer, toolbar, container);
        }
        // id holds the ID set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
