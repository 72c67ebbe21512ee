package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomButton;
import ba.localpoint.view.custom.CustomTextButton;
import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/**
 * A view binding class for the {@code R.layout.welcome_fragment} layout.
 * <p>
 * It contains references to the views of the layout and provides methods to
 * bind and inflate the views.
 * This class is used to support view binding, which enables type-safe
 * access to the views and their hierarchy.
 */
public final class WelcomeBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The ImageView of the welcome screen.
     */
    public final ImageView imageView;
    /**
     * The LinearLayout of the welcome screen.
     */
    public final LinearLayout linearLayout;
    /**
     * The CustomButton to start the registration process.
     */
    public final CustomButton registerButton;
    /**
     * The CustomButton to start the digital access registration process.
     */
    public final CustomButton registerDigitalAccessButton;
    /**
     * The CustomTextView to display the label for the digital access button.
     */
    public final CustomTextView registerDigitalAccessLabel;
    /**
     * The CustomTextView with the ID {@code register_textView2}.
     */
    public final CustomTextView registerTextView;
    /**
     * The CustomButton to start the sign-in process.
     */
    public final CustomButton signInButton;
    /**
     * The CustomTextView with the ID {@code sign_in_textView3}.
     */
    public final CustomTextView signInTextView;
    /**
     * The CustomTextButton to skip the welcome screen.
     */
    public final CustomTextButton welcomeSkipButton;
    /**
     * The CustomTextView to display the welcome message.
     */
    public final CustomTextView welcomeTextView;
    
    /**
     * Private constructor for this binding class.
     *
     * @param rootView the root view of this binding
     * @param imageView the {@link ImageView} of the welcome screen
     * @param linearLayout the {@link LinearLayout} of the welcome screen
     * @param registerButton the {@link CustomButton} to start the registration process
     * @param registerDigitalAccessButton the {@link CustomButton} to start the digital access
     *                                    registration process
     * @param registerDigitalAccessLabel the {@link CustomTextView} to display the label for
     *                                   the digital access button
     * @param registerTextView the {@link CustomTextView} with the ID {@code register_textView2}
     * @param signInButton the {@link CustomButton} to start the sign-in process
     * @param signInTextView the {@link CustomTextView} with the ID {@code sign_in_textView3}
     * @param welcomeSkipButton the {@link CustomTextButton} to skip the welcome screen
     * @param welcomeTextView the {@link CustomTextView} to display the welcome message
     */
    private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout, @NonNull CustomButton registerButton,
            @NonNull CustomButton registerDigitalAccessButton,
            @NonNull CustomTextView registerDigitalAccessLabel,
            @NonNull CustomTextView registerTextView, @NonNull CustomButton signInButton,
            @NonNull CustomTextView signInTextView,
            @NonNull CustomTextButton welcomeSkipButton,
            @NonNull CustomTextView welcomeTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.registerButton = registerButton;
        this.registerDigitalAccessButton = registerDigitalAccessButton;
        this.registerDigitalAccessLabel = registerDigitalAccessLabel;
        this.registerTextView = registerTextView;
        this.signInButton = signInButton;
        this.signInTextView = signInTextView;
        this.welcomeSkipButton = welcomeSkipButton;
        this.welcomeTextView = welcomeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link WelcomeBinding} using the provided {@link LayoutInflater}.
     *
     * @param inflater the LayoutInflater used to inflate the layout
     * @return the inflated WelcomeBinding instance
     */
    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The layout is inflated detached and only added below if requested, so the parent
        // supplies layout params without owning the view early.
        View root = inflater.inflate(R.layout.welcome_fragment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds all ten required views of the welcome layout; every one must be present or the whole
     * bind fails.
     */
    @NonNull
    public static WelcomeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        // Each lookup sets id before searching, so leaving the block always carries the ID that
        // was just missed.
        missingId:
        {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The field registerButton is bound to the ID register, not a name ending in _button.
            id = R.id.register;
            CustomButton registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.register_digital_access_button;
            CustomButton registerDigitalAccessButton = ViewBindings.findChildViewById(rootView, id);
            if (registerDigitalAccessButton == null) {
                break missingId;
            }

            id = R.id.register_digital_access_label;
            CustomTextView registerDigitalAccessLabel = ViewBindings.findChildViewById(rootView, id);
            if (registerDigitalAccessLabel == null) {
                break missingId;
            }

            // The field name drops the trailing digit of register_textView2; renaming the ID in
            // the layout requires updating this constant.
            id = R.id.register_textView2;
            CustomTextView registerTextView = ViewBindings.findChildViewById(rootView, id);
            if (registerTextView == null) {
                break missingId;
            }

            id = R.id.sign_in;
            CustomButton signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            // The field name drops the trailing digit of sign_in_textView3.
            id = R.id.sign_in_textView3;
            CustomTextView signInTextView = ViewBindings.findChildViewById(rootView, id);
            if (signInTextView == null) {
                break missingId;
            }

            id = R.id.welcome_skip;
            CustomTextButton welcomeSkipButton = ViewBindings.findChildViewById(rootView, id);
            if (welcomeSkipButton == null) {
                break missingId;
            }

            id = R.id.welcome_textView;
            CustomTextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new WelcomeBinding((ConstraintLayout) rootView, imageView, linearLayout,
                    registerButton, registerDigitalAccessButton, registerDigitalAccessLabel,
                    registerTextView, signInButton, signInTextView, welcomeSkipButton,
                    welcomeTextView);
        }
        // Only reached via a break, so id is the first view not found in field order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
