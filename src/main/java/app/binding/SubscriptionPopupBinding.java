package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomButton;
import ba.localpoint.view.custom.CustomTextButton;
import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/**
 * A view binding class for the {@code R.layout.fragment_subscription_popup} layout.
 * <p>
 * It contains references to the views of the layout and provides methods to
 * bind and inflate the views.
 * This class is used to support view binding, which enables type-safe
 * access to the views and their hierarchy.
 */
public final class SubscriptionPopupBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * The login button in the subscription popup.
     */
    public final CustomTextButton loginButton;
    /**
     * The subscribe button in the subscription popup.
     */
    public final CustomButton subscribeButton;
    /**
     * The text view in the subscription popup.
     */
    public final CustomTextView textView;
    
    /**
     * Constructor for the SubscriptionPopupBinding class.
     *
     * @param rootView the root view of the binding
     * @param loginButton the login button view
     * @param subscribeButton the subscribe button view
     * @param textView the text view of the popup
     */
    private SubscriptionPopupBinding(@NonNull FrameLayout rootView,
                                     @NonNull CustomTextButton loginButton,
                                     @NonNull CustomButton subscribeButton,
                                     @NonNull CustomTextView textView) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.subscribeButton = subscribeButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for the SubscriptionPopupBinding.
     *
     * @param inflater the layout inflater to use
     * @return the inflated SubscriptionPopupBinding
     */
    @NonNull
    public static SubscriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated detached; it is added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_subscription_popup, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout and returns a SubscriptionPopupBinding.
     *
     * @param rootView the root view of the layout
     * @return a SubscriptionPopupBinding object
     */
    @NonNull
    public static SubscriptionPopupBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        // Leaving this block means a required view was absent; the method then throws instead of
        // returning.
        missingId:
        {
            id = R.id.subscription_popup_login;
            CustomTextButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.subscription_popup_subscribe;
            CustomButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            // The field textView is bound to the ID textView5; the constant must track that layout
            // ID.
            id = R.id.textView5;
            CustomTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new SubscriptionPopupBinding((FrameLayout) rootView, loginButton,
                    subscribeButton, textView);
        }
        // id names the first of login, subscribe and text view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
