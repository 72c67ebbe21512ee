/*
 * Connects the ad rotator page layout to typed fields for an article image, a title, a bottom
 * action view and a divider, under a ConstraintLayout root. inflate builds the tree and passes its
 * root to bind. bind looks up all four children in declaration order, throws on the first absent
 * one, and only then casts the root and constructs the binding. Instances are created only through
 * bind, as the constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.ad_rotator.AdRotatorPageBottomView;
import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

public final class AdRotatorPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adRotatorArticleImage;

  @NonNull
  public final CustomTextView adRotatorItemTitle;

  @NonNull
  public final AdRotatorPageBottomView adRotatorActions;

  /**
   * Held as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private AdRotatorPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adRotatorArticleImage, @NonNull CustomTextView adRotatorItemTitle,
      @NonNull AdRotatorPageBottomView adRotatorActions, @NonNull View divider) {
    this.rootView = rootView;
    this.adRotatorArticleImage = adRotatorArticleImage;
    this.adRotatorItemTitle = adRotatorItemTitle;
    this.adRotatorActions = adRotatorActions;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRotatorPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_rotator_page_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true; the inflater call above never
    // attaches, so this is the only place the view joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRotatorPageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so on a break it always names the view that failed;
    // for example, with the title missing the message names the title's id, and the action view
    // and divider are never searched.
    missingId: {
      id = R.id.ad_rotator_article_image;
      ImageView adRotatorArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (adRotatorArticleImage == null) {
        break missingId;
      }

      id = R.id.ad_rotator_item_title;
      CustomTextView adRotatorItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (adRotatorItemTitle == null) {
        break missingId;
      }

      id = R.id.adrotator_actions;
      AdRotatorPageBottomView adRotatorActions = ViewBindings.findChildViewById(rootView, id);
      if (adRotatorActions == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AdRotatorPageFragmentBinding((ConstraintLayout) rootView, adRotatorArticleImage,
          adRotatorItemTitle, adRotatorActions, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
