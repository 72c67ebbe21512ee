/*
 * Gives typed access to the title TextView and the checkmark and reorder ImageViews of one
 * inflated settings_drawer_item row. inflate creates the row, and bind resolves the three views,
 * throwing with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

/** Binding for settings_drawer_item: a tile row of the tiles editor. */
public final class SettingsDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView checkmarkImage;

  @NonNull
  public final ImageView reorderImage;

  private SettingsDrawerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView checkmarkImage, @NonNull ImageView reorderImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.checkmarkImage = checkmarkImage;
    this.reorderImage = reorderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only on request, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDrawerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title_text, checkmark_image, reorder_image. id is reassigned before each, so a
    // break leaves it on the view that failed and later ids are not checked.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkmark_image;
      ImageView checkmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkImage == null) {
        break missingId;
      }

      id = R.id.reorder_image;
      ImageView reorderImage = ViewBindings.findChildViewById(rootView, id);
      if (reorderImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new SettingsDrawerItemBinding((LinearLayout) rootView, titleText, checkmarkImage,
          reorderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
