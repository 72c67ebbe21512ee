/*
 * Binds a support request item whose LinearLayout root holds one EditText for an email address.
 * Both inflating and binding an existing root go through bind. bind finds the EditText by id and
 * fails with a NullPointerException naming it when it cannot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class SupportRequestEmailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editTextSupportRequestEmail;

    private SupportRequestEmailItemBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editTextSupportRequestEmail) {
        this.rootView = rootView;
        this.editTextSupportRequestEmail = editTextSupportRequestEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportRequestEmailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives the parent for layout parameters only, and attaching is done by
        // addView when the flag is true.
        View root = inflater.inflate(R.layout.support_request_email_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static SupportRequestEmailItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            // A single lookup; a null result skips the constructor and goes to the error path.
            id = R.id.editText_support_request_email;
            EditText editTextSupportRequestEmail = ViewBindings.findChildViewById(rootView, id);
            if (editTextSupportRequestEmail == null) {
                break missingId;
            }

            // Throws ClassCastException for a root that is not a LinearLayout.
            return new SupportRequestEmailItemBinding((LinearLayout) rootView,
                    editTextSupportRequestEmail);
        }
        // The message would end in a name like <package>:id/editText_support_request_email, the
        // only id that can fail here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
