/*
 * Binds the settings item layout, exposing its ConstraintLayout root twice, as rootView and as
 * layout, together with a title and a value text view. Both inflate overloads lead to bind, which
 * casts the root first and then looks up the title and the value by id, throwing on the first one
 * missing.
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

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

public final class UiSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind sets both from the one root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CustomTextView uiSettingsItemTitle;

  @NonNull
  public final CustomTextView uiSettingsItemValue;

  private UiSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull CustomTextView uiSettingsItemTitle,
      @NonNull CustomTextView uiSettingsItemValue) {
    this.rootView = rootView;
    this.layout = layout;
    this.uiSettingsItemTitle = uiSettingsItemTitle;
    this.uiSettingsItemValue = uiSettingsItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSettingsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both text views exist.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is only set from here on, so the message below can name only the title or the value.
      id = R.id.ui_settings_item_title;
      CustomTextView uiSettingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsItemTitle == null) {
        break missingId;
      }

      id = R.id.ui_settings_item_value;
      CustomTextView uiSettingsItemValue = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsItemValue == null) {
        break missingId;
      }

      return new UiSettingsItemBinding((ConstraintLayout) rootView, layout, uiSettingsItemTitle,
          uiSettingsItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
