/*
 * Gives typed access to the RecyclerView and CustomToolbar of an inflated create_comment_activity
 * screen. The one-argument inflate builds the tree without a parent. bind requires both views,
 * checking list before toolbar and throwing with the resource name of the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

/** Binding for create_comment_activity: toolbar and the list of form rows. */
public final class CreateCommentActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CustomToolbar toolbar;

    private CreateCommentActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
            @NonNull CustomToolbar toolbar) {
        this.rootView = rootView;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateCommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so nothing is added to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateCommentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does it only on request, and a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.create_comment_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateCommentActivityBinding bind(@NonNull View rootView) {
        int id;
        // If both ids are missing, the message names list, since the toolbar lookup is never
        // reached.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the screen's root is not a LinearLayout.
            return new CreateCommentActivityBinding((LinearLayout) rootView, list, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
