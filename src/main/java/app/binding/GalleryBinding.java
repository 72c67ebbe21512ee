/*
 * Binds a screen of a RecyclerView, a loading ProgressBar and a custom toolbar under a
 * ConstraintLayout root. The one-argument inflate calls the three-argument one, which passes the
 * new root to bind. bind checks the three children in a fixed order and builds the holder only
 * when all are found, so its public fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

/** Binding for activity_gallery */
public final class GalleryBinding implements ViewBinding {
    @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final CustomToolbar toolbar;

  private GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar loadingBar, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingBar = loadingBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent the inflater cannot create
   * layout params for the root, so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.gallery_grid;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.gallery_loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.gallery_toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GalleryBinding((ConstraintLayout) rootView, recyclerView, loadingBar, toolbar);
    }
    // id still holds whichever lookup failed, e.g. gallery_loading when the grid was found but the
    // progress bar was not; getResourceName turns it into a name of the form
    // package:id/gallery_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
