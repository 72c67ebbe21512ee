/*
 * Binds the ad rotator item layout under a FrameLayout root, exposing an auto-scrolling pager, the
 * card around it and a title text view. inflate only creates the view tree and delegates to bind.
 * bind resolves the three children by id one after the other and refuses to build a partial
 * binding: the first missing view ends the search with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public final class AdRotatorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoScrollViewPager adRotator;

  @NonNull
  public final CardView adRotatorCardView;

  @NonNull
  public final CustomTextView adRotatorTitle;

  private AdRotatorItemBinding(@NonNull FrameLayout rootView,
      @NonNull AutoScrollViewPager adRotator, @NonNull CardView adRotatorCardView,
      @NonNull CustomTextView adRotatorTitle) {
    this.rootView = rootView;
    this.adRotator = adRotator;
    this.adRotatorCardView = adRotatorCardView;
    this.adRotatorTitle = adRotatorTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRotatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_rotator_item, parent, false);
    // parent is nullable in the signature, yet it must be non-null whenever attachToParent is
    // true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRotatorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run pager, card, title; if both card and title are missing, only the card's id is
    // reported, because the break happens before the title is searched.
    missingId: {
      id = R.id.ad_rotator;
      AutoScrollViewPager adRotator = ViewBindings.findChildViewById(rootView, id);
      if (adRotator == null) {
        break missingId;
      }

      id = R.id.ad_rotator_card_view;
      CardView adRotatorCardView = ViewBindings.findChildViewById(rootView, id);
      if (adRotatorCardView == null) {
        break missingId;
      }

      id = R.id.ad_rotator_title;
      CustomTextView adRotatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (adRotatorTitle == null) {
        break missingId;
      }

      return new AdRotatorItemBinding((FrameLayout) rootView, adRotator, adRotatorCardView,
          adRotatorTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
