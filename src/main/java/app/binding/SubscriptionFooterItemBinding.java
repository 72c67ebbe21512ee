/*
 * Binds a footer layout holding three custom text buttons, one custom button and a custom text
 * view under a ConstraintLayout root. bind searches for the five children in the order policy,
 * refresh_login, refresh_subscription, textView4, tos and fails on the first one absent. inflate
 * always ends in bind, and the public final fields never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomButton;
import ba.localpoint.view.custom.CustomTextButton;
import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/** Binding for subscription_footer_item */
public final class SubscriptionFooterItemBinding implements ViewBinding {
    @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextButton policyButton;

  /**
   * Typed as the plain custom button, unlike the three text-button fields; assigning the lookup
   * result casts it, so a view of the wrong type fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final CustomButton refreshLoginButton;

  @NonNull
  public final CustomTextButton refreshSubscriptionButton;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextButton tosButton;

  private SubscriptionFooterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextButton policyButton, @NonNull CustomButton refreshLoginButton,
      @NonNull CustomTextButton refreshSubscriptionButton, @NonNull CustomTextView titleText,
      @NonNull CustomTextButton tosButton) {
    this.rootView = rootView;
    this.policyButton = policyButton;
    this.refreshLoginButton = refreshLoginButton;
    this.refreshSubscriptionButton = refreshSubscriptionButton;
    this.titleText = titleText;
    this.tosButton = tosButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so bind receives this layout's root
    // rather than parent; the manual addView then attaches it.
    View root = inflater.inflate(R.layout.subscription_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionFooterItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.policy;
      CustomTextButton policyButton = ViewBindings.findChildViewById(rootView, id);
      if (policyButton == null) {
        break missingId;
      }

      id = R.id.refresh_login;
      CustomButton refreshLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoginButton == null) {
        break missingId;
      }

      id = R.id.refresh_subscription;
      CustomTextButton refreshSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tos;
      CustomTextButton tosButton = ViewBindings.findChildViewById(rootView, id);
      if (tosButton == null) {
        break missingId;
      }

      // The three CustomTextButton arguments share a type, so a misordered call would compile but
      // put the wrong buttons in the fields.
      return new SubscriptionFooterItemBinding((ConstraintLayout) rootView, policyButton,
          refreshLoginButton, refreshSubscriptionButton, titleText, tosButton);
    }
    // With five lookups in a row, id names the exact one that failed, e.g. refresh_subscription
    // when policy and refresh_login were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
