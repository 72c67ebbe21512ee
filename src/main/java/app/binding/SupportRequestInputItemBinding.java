/*
 * Binds a support request input item: a LinearLayout root holding two EditTexts, one for email and
 * one for a message. The inflate method inflates the layout and hands the root to bind. bind
 * resolves both fields in order and throws for the first id it cannot find.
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
public final class SupportRequestInputItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText supportEmailTextView;

    @NonNull
    public final EditText supportMessageTextView;

    private SupportRequestInputItemBinding(@NonNull LinearLayout rootView,
            @NonNull EditText supportEmailTextView,
            @NonNull EditText supportMessageTextView) {
        this.rootView = rootView;
        this.supportEmailTextView = supportEmailTextView;
        this.supportMessageTextView = supportMessageTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportRequestInputItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is kept out of the inflate call and done explicitly below, so bind always
        // receives the item's own root.
        View root = inflater.inflate(R.layout.support_request_input_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static SupportRequestInputItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // support_emailTextView is looked up before support_messageTextView, so the email id is
        // reported when both are missing.
        missingId: {
            id = R.id.support_emailTextView;
            EditText supportEmailTextView = ViewBindings.findChildViewById(rootView, id);
            if (supportEmailTextView == null) {
                break missingId;
            }

            id = R.id.support_messageTextView;
            EditText supportMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (supportMessageTextView == null) {
                break missingId;
            }

            // Both EditTexts were found at this point; the LinearLayout cast fails for a root of
            // any other type.
            return new SupportRequestInputItemBinding((LinearLayout) rootView,
                    supportEmailTextView, supportMessageTextView);
        }
        // With the email field present but the message field missing, the message names
        // support_messageTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
