/*
 * Binds the gallery image fragment layout: a caption text view and an image view under a
 * ConstraintLayout root. inflate produces the view tree and hands it to bind, which requires both
 * children, caption first, and throws if either is missing.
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

public final class GalleryImageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView captionView;

  @NonNull
  public final ImageView galleryImage;

  private GalleryImageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView captionView, @NonNull ImageView galleryImage) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.galleryImage = galleryImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it; false
    // means the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks to the code after this block, skipping construction, so no binding
    // ever exists with a null field. The caption is checked before the image, so that order
    // decides which id a message names when both are absent.
    missingId: {
      id = R.id.caption_view;
      CustomTextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.gallery_image;
      ImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      return new GalleryImageFragmentBinding((ConstraintLayout) rootView, captionView,
          galleryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
