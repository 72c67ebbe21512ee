/*
 * Gives typed access to the date, text and username views of one inflated comment_item row.
 * inflate creates the row and hands it to bind, which fetches the three views in that order and
 * throws with the resource name of the first one missing.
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

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/** Binding for comment_item: one comment's text, author and date. */
public final class CommentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView commentDate;

    @NonNull
    public final CustomTextView commentText;

    @NonNull
    public final CustomTextView commentUsername;

    private CommentItemBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView commentDate,
            @NonNull CustomTextView commentText, @NonNull CustomTextView commentUsername) {
        this.rootView = rootView;
        this.commentDate = commentDate;
        this.commentText = commentText;
        this.commentUsername = commentUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the row still picks up the parent's layout params. When
        // attachToParent is true the row is added here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so breaking out of this block leaves it on the view
        // that was not found. For example, a layout without comment_username passes the first two
        // checks and reports comment_username.
        missingId: {
            id = R.id.comment_date;
            CustomTextView commentDate = ViewBindings.findChildViewById(rootView, id);
            if (commentDate == null) {
                break missingId;
            }

            id = R.id.comment_text;
            CustomTextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.comment_username;
            CustomTextView commentUsername = ViewBindings.findChildViewById(rootView, id);
            if (commentUsername == null) {
                break missingId;
            }

            // Throws ClassCastException if the row's root is not a LinearLayout.
            return new CommentItemBinding((LinearLayout) rootView, commentDate, commentText,
                    commentUsername);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
