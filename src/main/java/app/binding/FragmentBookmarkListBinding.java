/*
 * Binds the bookmark list layout: a ConstraintLayout root holding a RecyclerView and a
 * CustomTextView for the empty state. Both inflate and bind end with bind resolving the two
 * children by id. A missing child raises a NullPointerException that names it. Otherwise the
 * private constructor stores all three views in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class FragmentBookmarkListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView bookmarksList;

    @NonNull
    public final CustomTextView noBookmarks;

    private FragmentBookmarkListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bookmarksList,
            @NonNull CustomTextView noBookmarks) {
        this.rootView = rootView;
        this.bookmarksList = bookmarksList;
        this.noBookmarks = noBookmarks;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added afterwards,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bookmark_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentBookmarkListBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // bookmarks_list is checked before no_bookmarks, so when both are absent the error names
        // bookmarks_list.
        missingId: {
            id = R.id.bookmarks_list;
            RecyclerView bookmarksList = ViewBindings.findChildViewById(rootView, id);
            if (bookmarksList == null) {
                break missingId;
            }

            id = R.id.no_bookmarks;
            CustomTextView noBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (noBookmarks == null) {
                break missingId;
            }

            // Reached only when both children were found; a root that is not a ConstraintLayout
            // fails on this cast.
            return new FragmentBookmarkListBinding((ConstraintLayout) rootView, bookmarksList,
                    noBookmarks);
        }
        // With the list present but no_bookmarks absent, the message ends in a name such as
        // <package>:id/no_bookmarks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
