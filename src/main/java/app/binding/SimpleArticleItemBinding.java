/*
 * Binds an article row: a CardView, text views for content, date and title, and an ImageView, all
 * under a ConstraintLayout root. bind runs five lookups in fixed order (card, content, date,
 * image, title), leaving at the first miss, and only then builds the holder, so every public field
 * is non-null. inflate always binds the freshly inflated root, whether or not it is attached to
 * parent.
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

/** Binding for simple_article_item */
public final class SimpleArticleItemBinding implements ViewBinding {
    @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView articleCard;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final TextView articleDate;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  private SimpleArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView articleCard, @NonNull TextView articleContent,
      @NonNull TextView articleDate, @NonNull ImageView articleImage,
      @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.articleContent = articleContent;
    this.articleDate = articleDate;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached only when attachToParent is
    // true, and attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleArticleItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      // The card is searched for like the other children; it is not the root, which is the
      // ConstraintLayout around it.
      id = R.id.article_card_simple;
      CardView articleCard = ViewBindings.findChildViewById(rootView, id);
      if (articleCard == null) {
        break missingId;
      }

      id = R.id.simple_article_content;
      TextView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.simple_article_date;
      TextView articleDate = ViewBindings.findChildViewById(rootView, id);
      if (articleDate == null) {
        break missingId;
      }

      id = R.id.simple_article_image;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      // The last lookup: a layout missing only the title fails here after four successful
      // searches, with a message ending in id/simple_article_title.
      id = R.id.simple_article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the three TextViews share a type, so
      // swapping them would compile yet mix up content, date and title.
      return new SimpleArticleItemBinding((ConstraintLayout) rootView, articleCard, articleContent,
          articleDate, articleImage, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
