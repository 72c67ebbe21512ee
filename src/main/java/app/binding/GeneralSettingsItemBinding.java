/*
 * Binds the general_settings_item layout under a LinearLayout root. It holds two divider views, a
 * label and Switch for background download, and a label and value text for a maximum count. bind
 * looks up all six in a fixed order and builds the holder only when none is missing; otherwise it
 * throws with the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GeneralSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods. It is filled from divider3,
   * and secondDivider from divider4.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView epaperBackgroundDownload;

  /**
   * A Switch, not a TextView, even though its id ends in _value like the one behind
   * maxEpapersDownloadableValue.
   */
  @NonNull
  public final Switch epaperBackgroundDownloadSwitch;

  @NonNull
  public final TextView maxEpapersDownloadable;

  @NonNull
  public final TextView maxEpapersDownloadableValue;

  private GeneralSettingsItemBinding(@NonNull LinearLayout rootView, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull TextView epaperBackgroundDownload,
      @NonNull Switch epaperBackgroundDownloadSwitch, @NonNull TextView maxEpapersDownloadable,
      @NonNull TextView maxEpapersDownloadableValue) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.epaperBackgroundDownload = epaperBackgroundDownload;
    this.epaperBackgroundDownloadSwitch = epaperBackgroundDownloadSwitch;
    this.maxEpapersDownloadable = maxEpapersDownloadable;
    this.maxEpapersDownloadableValue = maxEpapersDownloadableValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.general_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralSettingsItemBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these checks sets which id the exception names when several views are
      // missing: divider3 is reported ahead of every later one.
      id = R.id.divider3;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.divider4;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.epaper_background_download;
      TextView epaperBackgroundDownload = ViewBindings.findChildViewById(rootView, id);
      if (epaperBackgroundDownload == null) {
        break missingId;
      }

      id = R.id.epaper_background_download_value;
      // The generic lookup result is assigned to Switch without an explicit cast. A view of
      // another type under this id fails with ClassCastException at this assignment.
      Switch epaperBackgroundDownloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (epaperBackgroundDownloadSwitch == null) {
        break missingId;
      }

      id = R.id.max_epapers_downloadable;
      TextView maxEpapersDownloadable = ViewBindings.findChildViewById(rootView, id);
      if (maxEpapersDownloadable == null) {
        break missingId;
      }

      id = R.id.max_epapers_downloadable_value;
      TextView maxEpapersDownloadableValue = ViewBindings.findChildViewById(rootView, id);
      if (maxEpapersDownloadableValue == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new GeneralSettingsItemBinding((LinearLayout) rootView, firstDivider, secondDivider,
          epaperBackgroundDownload, epaperBackgroundDownloadSwitch, maxEpapersDownloadable,
          maxEpapersDownloadableValue);
    }
    // id keeps the last value assigned before the break. For example, it is
    // max_epapers_downloadable when the switch was found but that label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
