/*
 * Binds the gallery_item layout, a ConstraintLayout root with a single thumbnail ImageView.
 * inflate builds the tree and calls bind. bind confirms that the thumbnail exists before
 * constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

public final class GalleryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView galleryThumbnail;

    private GalleryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView galleryThumbnail) {
        this.rootView = rootView;
        this.galleryThumbnail = galleryThumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater never attaches the root; a non-null parent only contributes layout params,
        // and the attaching is done below.
        View root = inflater.inflate(R.layout.gallery_item, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryItemBinding bind(@NonNull View rootView) {
        // With only one child to find, this lookup is checked directly instead of through a
        // labelled block.
        ImageView galleryThumbnail = ViewBindings.findChildViewById(rootView, R.id.gallery_thumbnail);
        if (galleryThumbnail == null) {
            // The ID here is the same constant as in the lookup, so the message names
            // gallery_thumbnail.
            String missingId = rootView.getResources().getResourceName(R.id.gallery_thumbnail);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new GalleryItemBinding((ConstraintLayout) rootView, galleryThumbnail);
    }
}
