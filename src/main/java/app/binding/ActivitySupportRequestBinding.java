/*
 * Binds the support request screen: a ConstraintLayout root with a Button, an info TextView, a
 * RecyclerView and an appcompat Toolbar. Callers inflate the layout or pass an already inflated
 * view. Either way bind resolves all four children, so the private constructor only ever receives
 * views that were actually found. Lookups run in a fixed order, and the first missing one aborts
 * binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class ActivitySupportRequestBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot as a ConstraintLayout, the root type bind casts to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button contactWebsiteButton;

    @NonNull
    public final TextView infoTextView;

    @NonNull
    public final RecyclerView supportRequestList;

    @NonNull
    public final Toolbar supportRequestToolbar;

    private ActivitySupportRequestBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button contactWebsiteButton,
            @NonNull TextView infoTextView,
            @NonNull RecyclerView supportRequestList,
            @NonNull Toolbar supportRequestToolbar) {
        this.rootView = rootView;
        this.contactWebsiteButton = contactWebsiteButton;
        this.infoTextView = infoTextView;
        this.supportRequestList = supportRequestList;
        this.supportRequestToolbar = supportRequestToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySupportRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither given parent-based layout
        // parameters nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySupportRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets attachToParent false, and the flag is applied separately via
        // addView. This keeps bind's argument the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_support_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivitySupportRequestBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // Checks run contact_website_button, infoTextView, support_request_list,
        // support_request_toolbar; if both the button and the toolbar are missing, only
        // contact_website_button is reported because the first break wins.
        missingId: {
            id = R.id.contact_website_button;
            Button contactWebsiteButton = ViewBindings.findChildViewById(rootView, id);
            if (contactWebsiteButton == null) {
                break missingId;
            }

            id = R.id.infoTextView;
            TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoTextView == null) {
                break missingId;
            }

            id = R.id.support_request_list;
            RecyclerView supportRequestList = ViewBindings.findChildViewById(rootView, id);
            if (supportRequestList == null) {
                break missingId;
            }

            id = R.id.support_request_toolbar;
            Toolbar supportRequestToolbar = ViewBindings.findChildViewById(rootView, id);
            if (supportRequestToolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is handed a view of another type.
            return new ActivitySupportRequestBinding((ConstraintLayout) rootView,
                    contactWebsiteButton, infoTextView, supportRequestList, supportRequestToolbar);
        }
        // Converts the integer id into its full resource name, such as
        // <package>:id/support_request_toolbar, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
