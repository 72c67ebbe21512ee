/*
 * Binds a screen made of a FrameLayout container, a custom toolbar and an auto-scrolling view
 * pager under a ConstraintLayout root. Both inflate overloads end in bind, which resolves the
 * children in the order container, toolbar, pager and stops at the first absent one. The holder
 * keeps no other state: it only caches the resolved views so callers skip repeated id searches.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

/** Binding for activity_gallery_images */
public final class GalleryImagesBinding implements ViewBinding {
    @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final AutoScrollViewPager galleryView;

  private GalleryImagesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull CustomToolbar toolbar, @NonNull AutoScrollViewPager galleryView) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.galleryView = galleryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating a standalone root with no parent to supply layout params and nothing
   * to attach to.
   */
  @NonNull
  public static GalleryImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImagesBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gallery_toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The pager is resolved last, so a layout missing only the pager fails after the container
      // and toolbar searches have run, and the message names gallery_view.
      id = R.id.gallery_view;
      AutoScrollViewPager galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      // getRoot returns this same object typed as ConstraintLayout; a root of another type makes
      // the cast throw.
      return new GalleryImagesBinding((ConstraintLayout) rootView, container, toolbar, galleryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
