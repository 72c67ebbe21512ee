/*
 * Binds the about card layout, whose root is a MaterialCardView holding four TextViews, an
 * ImageButton and a LinearLayout container. Only the three-argument inflate exists here, so
 * callers always state a parent and whether to attach. Both inflating and binding an existing view
 * go through bind. bind checks six ids in order and constructs the binding only when every one
 * resolves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.wynentalerblatt.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class FragmentAboutMeBinding implements ViewBinding {
    /**
     * The root is a MaterialCardView rather than a plain layout, so getRoot returns that type and
     * card styling can be applied through it.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView aboutCheckTheCode;

    @NonNull
    public final TextView aboutContactMe;

    @NonNull
    public final TextView aboutGameVersion;

    @NonNull
    public final ImageButton aboutGoBackButton;

    @NonNull
    public final TextView aboutVisitMe;

    /**
     * Found by id like the other children; it is not the root, which is the card around it.
     */
    @NonNull
    public final LinearLayout fragmentAboutMeContentContainer;

    private FragmentAboutMeBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView aboutCheckTheCode,
            @NonNull TextView aboutContactMe,
            @NonNull TextView aboutGameVersion,
            @NonNull ImageButton aboutGoBackButton,
            @NonNull TextView aboutVisitMe,
            @NonNull LinearLayout fragmentAboutMeContentContainer) {
        this.rootView = rootView;
        this.aboutCheckTheCode = aboutCheckTheCode;
        this.aboutContactMe = aboutContactMe;
        this.aboutGameVersion = aboutGameVersion;
        this.aboutGoBackButton = aboutGoBackButton;
        this.aboutVisitMe = aboutVisitMe;
        this.fragmentAboutMeContentContainer = fragmentAboutMeContentContainer;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to shape the root's layout parameters; attaching is done by the
        // addView below, which fails when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_about_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentAboutMeBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // Order is aboutCheckTheCode, aboutContactMe, aboutGameVersion, aboutGoBackButton,
        // aboutVisitMe, fragmentAboutMeContentContainer. If, for example, the fourth and sixth are
        // missing, the break after the fourth check reports aboutGoBackButton.
        missingId: {
            id = R.id.aboutCheckTheCode;
            TextView aboutCheckTheCode = ViewBindings.findChildViewById(rootView, id);
            if (aboutCheckTheCode == null) {
                break missingId;
            }

            id = R.id.aboutContactMe;
            TextView aboutContactMe = ViewBindings.findChildViewById(rootView, id);
            if (aboutContactMe == null) {
                break missingId;
            }

            id = R.id.aboutGameVersion;
            TextView aboutGameVersion = ViewBindings.findChildViewById(rootView, id);
            if (aboutGameVersion == null) {
                break missingId;
            }

            id = R.id.aboutGoBackButton;
            ImageButton aboutGoBackButton = ViewBindings.findChildViewById(rootView, id);
            if (aboutGoBackButton == null) {
                break missingId;
            }

            id = R.id.aboutVisitMe;
            TextView aboutVisitMe = ViewBindings.findChildViewById(rootView, id);
            if (aboutVisitMe == null) {
                break missingId;
            }

            id = R.id.fragmentAboutMeContentContainer;
            LinearLayout fragmentAboutMeContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAboutMeContentContainer == null) {
                break missingId;
            }

            // Casting to MaterialCardView throws ClassCastException if bind receives a root of
            // another type.
            return new FragmentAboutMeBinding((MaterialCardView) rootView, aboutCheckTheCode, aboutContactMe,
                    aboutGameVersion, aboutGoBackButton, aboutVisitMe, fragmentAboutMeContentContainer);
        }
        // id still holds the failing view's id here, since every path into this line is a break
        // from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
