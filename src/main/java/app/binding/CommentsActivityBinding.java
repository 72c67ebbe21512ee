/*
 * Gives typed access to the CustomToolbar of an inflated comments_activity screen. The
 * one-argument inflate builds it without a parent, and bind checks that the toolbar exists,
 * throwing with its resource name if it does not.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

/** Binding for comments_activity: its toolbar (CommentsFragment goes into R.id.container). */
public final class CommentsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomToolbar toolbar;

    private CommentsActivityBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are generated for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comments_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentsActivityBinding bind(@NonNull View rootView) {
        int id;
        // Only one view is required, so the block has a single exit. A missing toolbar breaks out,
        // and the code after it names R.id.toolbar in the NullPointerException.
        missingId: {
            id = R.id.toolbar;
            CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, before any view is
            // returned.
            return new CommentsActivityBinding((LinearLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
