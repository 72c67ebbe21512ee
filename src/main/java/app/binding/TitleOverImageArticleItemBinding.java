/*
 * Binds the article item layout that holds a card, an image and a BgColorTextView title under a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind searches
 * for card, image and title in that order and throws naming the first one absent; otherwise it
 * casts the root and builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.BgColorTextView;

import ch.wynentalerblatt.R;

public final class TitleOverImageArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView articleCardOver;

  @NonNull
  public final ImageView titleOverImageArticleImage;

  /**
   * Typed as BgColorTextView, so the view found under this id is returned as that type, and a view
   * of another type would fail at the assignment in bind.
   */
  @NonNull
  public final BgColorTextView titleOverImageArticleTitle;

  private TitleOverImageArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView articleCardOver, @NonNull ImageView titleOverImageArticleImage,
      @NonNull BgColorTextView titleOverImageArticleTitle) {
    this.rootView = rootView;
    this.articleCardOver = articleCardOver;
    this.titleOverImageArticleImage = titleOverImageArticleImage;
    this.titleOverImageArticleTitle = titleOverImageArticleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleOverImageArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root instead of parent, as bind requires; parent
    // must be non-null if attachToParent is true, since it is attached by hand below.
    View root = inflater.inflate(R.layout.title_over_image_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleOverImageArticleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break here skips construction and jumps to the throw with id still set to the failed
    // lookup's id.
    missingId: {
      id = R.id.article_card_over;
      CardView articleCardOver = ViewBindings.findChildViewById(rootView, id);
      if (articleCardOver == null) {
        break missingId;
      }

      id = R.id.title_over_image_article_image;
      ImageView titleOverImageArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleOverImageArticleImage == null) {
        break missingId;
      }

      id = R.id.title_over_image_article_title;
      BgColorTextView titleOverImageArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleOverImageArticleTitle == null) {
        break missingId;
      }

      return new TitleOverImageArticleItemBinding((ConstraintLayout) rootView, articleCardOver,
          titleOverImageArticleImage, titleOverImageArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
