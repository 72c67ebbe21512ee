/*
 * Gives typed access to the four required views of an inflated comments_fragment: the comment
 * RecyclerView, the create button, the empty-state text and the progress spinner. There is no
 * parentless inflate, so callers pass the container and attach flag. bind resolves the views in a
 * fixed order and throws with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding for comments_fragment: comment list, empty text, spinner and create button. */
public final class CommentsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView commentsList;

    @NonNull
    public final FloatingActionButton createCommentButton;

    @NonNull
    public final CustomTextView emptyText;

    @NonNull
    public final ProgressBar progressBar;

    private CommentsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView commentsList, @NonNull FloatingActionButton createCommentButton,
            @NonNull CustomTextView emptyText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.commentsList = commentsList;
        this.createCommentButton = createCommentButton;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added here only on request, so the root gets the parent's
        // layout params either way. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.comments_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is comments_list, create_comment_button, empty_text, progress_bar. If two
        // are missing, only the earlier one is reported, because the first null leaves the block.
        missingId: {
            id = R.id.comments_list;
            RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
            if (commentsList == null) {
                break missingId;
            }

            id = R.id.create_comment_button;
            FloatingActionButton createCommentButton = ViewBindings.findChildViewById(rootView, id);
            if (createCommentButton == null) {
                break missingId;
            }

            id = R.id.empty_text;
            CustomTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException rather than the missing-view error.
            return new CommentsFragmentBinding((ConstraintLayout) rootView, commentsList,
                    createCommentButton, emptyText, progressBar);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
