/*
 * Binds the activity_article_gallery layout. inflate builds the view tree, and bind finds the
 * three required children by id. When all three are present, bind returns a holder with them and
 * the ConstraintLayout root; otherwise it throws with the missing id's resource name. Callers read
 * views through the public final fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityArticleGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomToolbar galleryToolbar;

  @NonNull
  public final AutoScrollViewPager galleryView;

  private ActivityArticleGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull CustomToolbar galleryToolbar,
      @NonNull AutoScrollViewPager galleryView) {
    this.rootView = rootView;
    this.container = container;
    this.galleryToolbar = galleryToolbar;
    this.galleryView = galleryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the returned view is the layout root rather than the
    // parent. A non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_article_gallery, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleGalleryBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gallery_toolbar;
      CustomToolbar galleryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (galleryToolbar == null) {
        break missingId;
      }

      id = R.id.gallery_view;
      AutoScrollViewPager galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityArticleGalleryBinding((ConstraintLayout) rootView, container, galleryToolbar,
          galleryView);
    }
    // Reached only by a break. For example, if container was found but gallery_toolbar was not, id
    // is left at gallery_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
