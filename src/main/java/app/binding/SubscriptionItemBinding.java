/*
 * Binds a layout whose root is a CardView, with an action button, a LinearLayout and three custom
 * text views for info, price and title among its descendants. bind resolves five children by id
 * and takes the card straight from the root. The holder is built only if every lookup succeeds,
 * and the card field and getRoot() then refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomButton;
import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/** Binding for subscription_item */
public final class SubscriptionItemBinding implements ViewBinding {
    @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final CustomTextView infoText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomTextView titleText;

  private SubscriptionItemBinding(@NonNull CardView rootView, @NonNull CustomButton actionButton,
      @NonNull CardView card, @NonNull CustomTextView infoText, @NonNull LinearLayout layout,
      @NonNull CustomTextView priceText, @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.card = card;
    this.infoText = infoText;
    this.layout = layout;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value as this layout's CardView root; the cast in bind
    // would fail if parent were returned instead.
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.subscription_action;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than searched for and is never reported
      // missing; the cast runs after the first lookup, so a non-CardView root that also lacks the
      // action button still gets the missing-view error first.
      CardView card = (CardView) rootView;

      id = R.id.subscription_info;
      CustomTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.subscription_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.subscription_price;
      CustomTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subscription_title;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SubscriptionItemBinding((CardView) rootView, actionButton, card, infoText, layout,
          priceText, titleText);
    }
    // For a layout lacking subscription_price, id holds that id when control leaves the block, so
    // the message names it even though the action button, card, info text and layout were already
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
