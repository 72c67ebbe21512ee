/*
 * Shows a list of comments in a RecyclerView, one row per comment, inflating a comment item
 * binding for each view holder and filling in text, username and a localized date on each bind.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentItemBinding;
import app.config.AppConfig;

import ba.localpoint.view.custom.CustomTextView;

import comment.model.Comment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any list is set.
     */
    private ArrayList<Comment> comments = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Comment comment = this.comments.get(position);
        holder.bind(comment);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentItemBinding binding = CommentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommentViewHolder(binding);
    }

    /**
     * Keeps the given list object itself and sends no change notification, so rows update only
     * after the adapter is notified of the change.
     */
    public final void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    /**
     * Holds the three text views taken once from the binding, so bind does no view lookups.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {

        private final CommentItemBinding binding;
        private final CustomTextView commentDate;
        private final CustomTextView commentText;
        private final CustomTextView commentUsername;

        public CommentViewHolder(CommentItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            CustomTextView textView = viewBinding.commentText;
            this.commentText = textView;
            CustomTextView usernameView = viewBinding.commentUsername;
            this.commentUsername = usernameView;
            CustomTextView dateView = viewBinding.commentDate;
            this.commentDate = dateView;
        }

        public final void bind(Comment comment) {
            this.commentText.setText(comment.getText());
            this.commentUsername.setText(comment.getUsername());
            // Built on each bind from the current AppConfig language; it gives a two-digit day,
            // the full month name in that language and a four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale(AppConfig.INSTANCE.getLanguage()));
            this.commentDate.setText(dateFormat.format(comment.getDate()));
        }
    }
}
