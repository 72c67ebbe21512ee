/*
 * Wraps the epaper ad item layout in an object holding its root, a card view and a thumbnail
 * image. inflate creates the views and defers to bind, which finds the two children by id in a
 * fixed order. bind stops at the first one missing and throws naming it; otherwise it casts the
 * root to LinearLayout and builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

public final class AdEpaperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView adEpaperCardView;

  @NonNull
  public final ImageView adEpaperThumbnail;

  private AdEpaperItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView adEpaperCardView, @NonNull ImageView adEpaperThumbnail) {
    this.rootView = rootView;
    this.adEpaperCardView = adEpaperCardView;
    this.adEpaperThumbnail = adEpaperThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdEpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_epaper_item, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdEpaperItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break out of this block leaves id holding the id just searched for, so the exception
    // below names that view; for example, a missing thumbnail with the card present reports the
    // thumbnail's id.
    missingId: {
      id = R.id.ad_epaper_card_view;
      CardView adEpaperCardView = ViewBindings.findChildViewById(rootView, id);
      if (adEpaperCardView == null) {
        break missingId;
      }

      id = R.id.ad_epaper_thumbnail;
      ImageView adEpaperThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (adEpaperThumbnail == null) {
        break missingId;
      }

      return new AdEpaperItemBinding((LinearLayout) rootView, adEpaperCardView, adEpaperThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
