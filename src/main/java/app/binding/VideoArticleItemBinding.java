/*
 * Binds the video article item layout to a card, an image and a title text view under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which looks up the three
 * children in order and throws naming the first one absent; otherwise it casts the root and
 * constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

public final class VideoArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView videoArticleCard;

  @NonNull
  public final ImageView videoArticleImage;

  @NonNull
  public final TextView videoArticleTitle;

  private VideoArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView videoArticleCard, @NonNull ImageView videoArticleImage,
      @NonNull TextView videoArticleTitle) {
    this.rootView = rootView;
    this.videoArticleCard = videoArticleCard;
    this.videoArticleImage = videoArticleImage;
    this.videoArticleTitle = videoArticleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching yields the layout root itself for bind, while still giving
    // the inflater a parent to build the root's layout params from.
    View root = inflater.inflate(R.layout.video_article_item, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException, so callers that
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoArticleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, with the card present and the image missing, the break fires after the image
    // lookup and the message names the image's id; the title is not checked.
    missingId: {
      id = R.id.video_article_card;
      CardView videoArticleCard = ViewBindings.findChildViewById(rootView, id);
      if (videoArticleCard == null) {
        break missingId;
      }

      id = R.id.video_article_image;
      ImageView videoArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (videoArticleImage == null) {
        break missingId;
      }

      id = R.id.video_article_title;
      TextView videoArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoArticleTitle == null) {
        break missingId;
      }

      return new VideoArticleItemBinding((ConstraintLayout) rootView, videoArticleCard,
          videoArticleImage, videoArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
