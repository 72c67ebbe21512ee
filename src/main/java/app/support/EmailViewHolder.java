/*
 * Holds the email field of a support request row; its hint comes from the localized email string,
 * set once at construction, and SupportAdapter attaches its text watcher through getEmailInput.
 */
package app.support;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SupportRequestEmailItemBinding;
import app.strings.LocalizedStrings;

public final class EmailViewHolder extends RecyclerView.ViewHolder {

    private final SupportRequestEmailItemBinding binding;
    private final EditText emailInput;

    public EmailViewHolder(SupportRequestEmailItemBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;

        EditText editText = viewBinding.editTextSupportRequestEmail;
        this.emailInput = editText;

        editText.setHint(LocalizedStrings.INSTANCE.getEmail());
    }

    public final EditText getEmailInput() {
        return this.emailInput;
    }
}
