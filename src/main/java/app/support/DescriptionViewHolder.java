/*
 * Holds the free-text description field of a support request row, sets its hint to the localized
 * comments string once at construction, and exposes the field so SupportAdapter can attach a text
 * watcher.
 */
package app.support;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SupportRequestDescriptionItemBinding;
import app.strings.LocalizedStrings;

public final class DescriptionViewHolder extends RecyclerView.ViewHolder {

    private final SupportRequestDescriptionItemBinding binding;
    private final EditText descriptionInput;

    public DescriptionViewHolder(SupportRequestDescriptionItemBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;

        EditText editText = viewBinding.editTextSupportRequestDescription;
        this.descriptionInput = editText;

        editText.setHint(LocalizedStrings.INSTANCE.getComments());
    }

    public final EditText getDescriptionInput() {
        return this.descriptionInput;
    }
}
