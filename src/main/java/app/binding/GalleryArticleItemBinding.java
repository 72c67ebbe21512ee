/*
 * Binds the gallery_article_item layout: a LinearLayout root holding a card view, a custom text
 * view and an auto-scrolling view pager. inflate produces the view tree and delegates to bind,
 * which finds the three children in order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public final class GalleryArticleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView galleryCardView;

    @NonNull
    public final CustomTextView galleryTextView;

    @NonNull
    public final AutoScrollViewPager scrollGalleryView;

    /**
     * Private; bind calls it only after each of the three lookups has returned a non-null view.
     */
    private GalleryArticleItemBinding(@NonNull LinearLayout rootView,
            @NonNull CardView galleryCardView, @NonNull CustomTextView galleryTextView,
            @NonNull AutoScrollViewPager scrollGalleryView) {
        this.rootView = rootView;
        this.galleryCardView = galleryCardView;
        this.galleryTextView = galleryTextView;
        this.scrollGalleryView = scrollGalleryView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryArticleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Not attaching during inflation keeps the return value the new root, while a non-null
        // parent still sets its layout params.
        View root = inflater.inflate(R.layout.gallery_article_item, parent, false);
        // parent.addView is called directly, so attachToParent true with a null parent fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks gallery_card_view, then gallery_text_view, then scroll_gallery_view. If only the
     * pager is absent, the first two lookups pass, id ends as scroll_gallery_view, and that name
     * appears in the exception.
     */
    @NonNull
    public static GalleryArticleItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        missingId:
        {
            id = R.id.gallery_card_view;
            CardView galleryCardView = ViewBindings.findChildViewById(rootView, id);
            if (galleryCardView == null) {
                break missingId;
            }

            id = R.id.gallery_text_view;
            CustomTextView galleryTextView = ViewBindings.findChildViewById(rootView, id);
            if (galleryTextView == null) {
                break missingId;
            }

            id = R.id.scroll_gallery_view;
            AutoScrollViewPager scrollGalleryView = ViewBindings.findChildViewById(rootView, id);
            if (scrollGalleryView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast; otherwise a ClassCastException is
            // thrown.
            return new GalleryArticleItemBinding((LinearLayout) rootView, galleryCardView,
                    galleryTextView, scrollGalleryView);
        }
        // Runs only after a break out of the labelled block; the message is the fixed prefix
        // joined to the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
