/*
 * Holds the first-name field of the comment form with a localized hint. Visibility is decided
 * once, in the constructor, from Favourites, so a later change there neither shows nor hides an
 * existing row.
 */
package app.support;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreateCommentFirstItemBinding;
import app.strings.LocalizedStrings;

import session.Favourites;

public final class FirstItemViewHolder extends RecyclerView.ViewHolder {

    private final CreateCommentFirstItemBinding binding;
    private final EditText firstItemInput;

    public FirstItemViewHolder(CreateCommentFirstItemBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;

        EditText editText = viewBinding.firstItemText;
        this.firstItemInput = editText;

        // Set explicitly first, so the field has a known state before the check below.
        editText.setVisibility(View.VISIBLE);
        // hidden when the value is already known
        if (Favourites.INSTANCE.getFirstName() != null) {
            this.firstItemInput.setVisibility(View.GONE);
        }

        this.firstItemInput.setHint(LocalizedStrings.INSTANCE.getFirstName());
    }

    public final EditText getFirstItemInput() {
        return this.firstItemInput;
    }
}
