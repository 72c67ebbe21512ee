/*
 * Binds the ad banner item layout to typed view fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up the single image view by id and wraps
 * the root and the image in an instance, or throws if the image is absent. The root must be a
 * LinearLayout for the cast in bind to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

public final class AdBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView articleAdBannerImage;

  private AdBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView articleAdBannerImage) {
    this.rootView = rootView;
    this.articleAdBannerImage = articleAdBannerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root while returning
    // the inflated root itself, not the parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.ad_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.article_ad_banner_image;
      ImageView articleAdBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (articleAdBannerImage == null) {
        break missingId;
      }

      return new AdBannerItemBinding((LinearLayout) rootView, articleAdBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
