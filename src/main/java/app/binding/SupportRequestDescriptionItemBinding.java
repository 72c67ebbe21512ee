/*
 * Binds a support request item whose LinearLayout root holds one EditText for the description. The
 * inflate method inflates the layout and calls bind. bind looks up the EditText and returns a
 * binding, or throws when it is absent.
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
public final class SupportRequestDescriptionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editTextSupportRequestDescription;

    private SupportRequestDescriptionItemBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editTextSupportRequestDescription) {
        this.rootView = rootView;
        this.editTextSupportRequestDescription = editTextSupportRequestDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportRequestDescriptionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; the flag drives the addView below, which needs a non-null
        // parent when true.
        View root = inflater.inflate(R.layout.support_request_description_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportRequestDescriptionItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            // The only required child; if it is missing, id holds it when the block is left.
            id = R.id.editText_support_request_description;
            EditText editTextSupportRequestDescription = ViewBindings.findChildViewById(rootView, id);
            if (editTextSupportRequestDescription == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // of another type.
            return new SupportRequestDescriptionItemBinding((LinearLayout) rootView,
                    editTextSupportRequestDescription);
        }
        // This can only name editText_support_request_description, the single id checked above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
