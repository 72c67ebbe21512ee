/*
 * Gives typed access to the header title text of an already inflated recycler_view_header view.
 * There is no inflate here, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/** Binding for recycler_view_header: the title row of a look-settings section. */
public final class RecyclerViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView uiSettingsHeaderTitle;

  private RecyclerViewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView uiSettingsHeaderTitle) {
    this.rootView = rootView;
    this.uiSettingsHeaderTitle = uiSettingsHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewHeaderBinding bind(@NonNull View rootView) {
    // The single required view is checked directly; if it is absent, the NullPointerException
    // names its resource.
    int id = R.id.ui_settings_header_title;
    CustomTextView uiSettingsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
    if (uiSettingsHeaderTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new RecyclerViewHeaderBinding((LinearLayout) rootView, uiSettingsHeaderTitle);
  }
}
