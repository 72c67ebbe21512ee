/*
 * Binds the galleries layout: a ConstraintLayout root containing a RecyclerView grid and a
 * ProgressBar. The inflate method produces the root and passes it to bind. bind finds both
 * children by id and stores them in final public fields for direct access. The first missing child
 * aborts with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class FragmentGalleriesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView galleriesGrid;

    @NonNull
    public final ProgressBar galleriesLoading;

    private FragmentGalleriesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView galleriesGrid,
            @NonNull ProgressBar galleriesLoading) {
        this.rootView = rootView;
        this.galleriesGrid = galleriesGrid;
        this.galleriesLoading = galleriesLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout parameters; when attachToParent is true, the
        // addView below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_galleries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentGalleriesBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // galleries_grid is checked first, so it is the one reported when both children are
        // missing.
        missingId: {
            id = R.id.galleries_grid;
            RecyclerView galleriesGrid = ViewBindings.findChildViewById(rootView, id);
            if (galleriesGrid == null) {
                break missingId;
            }

            id = R.id.galleries_loading;
            ProgressBar galleriesLoading = ViewBindings.findChildViewById(rootView, id);
            if (galleriesLoading == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if bind receives any other
            // root type.
            return new FragmentGalleriesBinding((ConstraintLayout) rootView, galleriesGrid,
                    galleriesLoading);
        }
        // For a missing progress bar, id is galleries_loading and the message ends in a name such
        // as <package>:id/galleries_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
