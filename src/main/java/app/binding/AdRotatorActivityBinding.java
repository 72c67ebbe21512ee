/*
 * Gives typed access to the ad rotator activity layout: a toolbar and a frame container under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which checks the toolbar first
 * and then the container and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

public final class AdRotatorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar adRotatorToolbar;

  @NonNull
  public final FrameLayout container;

  private AdRotatorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar adRotatorToolbar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.adRotatorToolbar = adRotatorToolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params built against a
   * parent; the caller decides where the returned root goes.
   */
  @NonNull
  public static AdRotatorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRotatorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view, so it returns the layout root itself,
    // which bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.ad_rotator_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRotatorActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.adrotator_toolbar;
      Toolbar adRotatorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adRotatorToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, but only after
      // both children were found.
      return new AdRotatorActivityBinding((ConstraintLayout) rootView, adRotatorToolbar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
