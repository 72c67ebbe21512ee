/*
 * Holds the last-name field of the comment form with a localized hint. Visibility is decided once,
 * in the constructor, from Favourites, so a later change there neither shows nor hides an existing
 * row.
 */
package app.support;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreateCommentLastItemBinding;
import app.strings.LocalizedStrings;

import session.Favourites;

public final class LastItemViewHolder extends RecyclerView.ViewHolder {

    private final CreateCommentLastItemBinding binding;
    private final EditText lastItemInput;

    public LastItemViewHolder(CreateCommentLastItemBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;

        EditText editText = viewBinding.lastItemText;
        this.lastItemInput = editText;

        // Set explicitly first, so the field has a known state before the check below.
        editText.setVisibility(View.VISIBLE);
        // hidden when the value is already known
        if (Favourites.INSTANCE.getLastName() != null) {
            this.lastItemInput.setVisibility(View.GONE);
        }

        this.lastItemInput.setHint(LocalizedStrings.INSTANCE.getLastName());
    }

    public final EditText getLastItemInput() {
        return this.lastItemInput;
    }
}
