/*
 * Binds the article image layout: a ConstraintLayout root with a CustomTextView description and a
 * ZoomageView image. Callers inflate or pass an existing root. bind looks up the two children by
 * id, and both rootView and container refer to the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

import com.jsibbold.zoomage.ZoomageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class FragmentArticleImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView descriptionView;

    /**
     * Same object as rootView, not a separate child; it is public so callers can reach the root as
     * a named field.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ZoomageView imageView;

    private FragmentArticleImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView descriptionView,
            @NonNull ConstraintLayout container,
            @NonNull ZoomageView imageView) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArticleImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout parameters come from parent, but the root is attached only through the explicit
        // addView below.
        View root = inflater.inflate(R.layout.fragment_article_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentArticleImageBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // Only description_view and image_view can fail; container is taken from the root itself,
        // so it never triggers the missing-view path.
        missingId: {
            id = R.id.description_view;
            CustomTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // No lookup is needed because the container is the root; this cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.image_view;
            ZoomageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as container, so getRoot() and
            // container return the same view.
            return new FragmentArticleImageBinding((ConstraintLayout) rootView, descriptionView,
                    container, imageView);
        }
        // The name here is either description_view or image_view, the only ids checked above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
