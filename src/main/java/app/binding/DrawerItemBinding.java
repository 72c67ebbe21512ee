/*
 * Binds a drawer row of a custom title text view and a checkmark image under a ConstraintLayout
 * root, doing the id lookups once in bind and then exposing the results as final fields.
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

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/** Binding for drawer_item */
public final class DrawerItemBinding implements ViewBinding {
    @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView itemTitle;

  @NonNull
  public final ImageView checkmark;

  private DrawerItemBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView itemTitle,
      @NonNull ImageView checkmark) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.checkmark = checkmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach so that bind always receives this layout's own root; when
   * attaching is requested the root is added to parent by hand, which needs parent to be non-null.
   */
  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      // The title is checked before the checkmark, so when both are absent the error names only
      // drawer_item_title.
      id = R.id.drawer_item_title;
      CustomTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.tile_checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      return new DrawerItemBinding((ConstraintLayout) rootView, itemTitle, checkmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
