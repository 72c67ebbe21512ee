/*
 * Maps the subscription screen layout onto typed fields: a ConstraintLayout root holding a
 * RecyclerView and a CustomToolbar. Both inflate paths end in bind, which looks up each child by
 * id and is the only caller of the private constructor. A missing child, or a root that is not a
 * ConstraintLayout, throws instead of returning, so any binding you get has all three views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
    /**
     * Private, and read only through getRoot, which narrows the interface's View return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView subscriptionList;

    @NonNull
    public final CustomToolbar subscriptionToolbar;

    private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView subscriptionList,
            @NonNull CustomToolbar subscriptionToolbar) {
        this.rootView = rootView;
        this.subscriptionList = subscriptionList;
        this.subscriptionToolbar = subscriptionToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Activity shortcut: there is no parent, so the inflater derives no layout parameters for
        // the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters suited to it; attaching is
        // left to the addView below, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // Each id is stored before its lookup, so a break leaves id on the view that was not
        // found; the order here decides which id is reported when several are missing.
        missingId: {
            id = R.id.subscription_list;
            RecyclerView subscriptionList = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionList == null) {
                break missingId;
            }

            id = R.id.subscription_toolbar;
            CustomToolbar subscriptionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionToolbar == null) {
                break missingId;
            }

            // Throws ClassCastException instead of the missing-view error if the view given to
            // bind is not a ConstraintLayout.
            return new ActivitySubscriptionBinding((ConstraintLayout) rootView, subscriptionList,
                    subscriptionToolbar);
        }
        // Reached only by a break; with the list found and the toolbar absent, the message reads
        // "Missing required view with ID: " followed by a full name such as
        // <package>:id/subscription_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
