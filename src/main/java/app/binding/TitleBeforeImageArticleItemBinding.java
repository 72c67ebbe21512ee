/*
 * Binds the article item layout whose fields hold a card, content text, date text, an image and a
 * title text under a ConstraintLayout root. inflate creates the tree and hands the root to bind,
 * which looks up all five children in the order card, content, date, image, title. The first one
 * not found ends the search with an exception naming it, so no binding is ever built with a
 * missing view. Only after all five are found is the root cast and the instance created.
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

public final class TitleBeforeImageArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView articleCardBefore;

  @NonNull
  public final TextView titleBeforeImageArticleContent;

  @NonNull
  public final TextView titleBeforeImageArticleDate;

  @NonNull
  public final ImageView titleBeforeImageArticleImage;

  @NonNull
  public final TextView titleBeforeImageArticleTitle;

  /**
   * Private, so instances come only from bind, which passes in views already checked to be
   * non-null.
   */
  private TitleBeforeImageArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView articleCardBefore, @NonNull TextView titleBeforeImageArticleContent,
      @NonNull TextView titleBeforeImageArticleDate,
      @NonNull ImageView titleBeforeImageArticleImage,
      @NonNull TextView titleBeforeImageArticleTitle) {
    this.rootView = rootView;
    this.articleCardBefore = articleCardBefore;
    this.titleBeforeImageArticleContent = titleBeforeImageArticleContent;
    this.titleBeforeImageArticleDate = titleBeforeImageArticleDate;
    this.titleBeforeImageArticleImage = titleBeforeImageArticleImage;
    this.titleBeforeImageArticleTitle = titleBeforeImageArticleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBeforeImageArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater resolve the root's layout params against parent
    // while returning the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.title_before_image_article_item, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBeforeImageArticleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed; for
    // example, a layout lacking only the date view reports the date's id, and the image and title
    // are not searched.
    missingId: {
      id = R.id.article_card_before;
      CardView articleCardBefore = ViewBindings.findChildViewById(rootView, id);
      if (articleCardBefore == null) {
        break missingId;
      }

      id = R.id.title_before_image_article_content;
      TextView titleBeforeImageArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleBeforeImageArticleContent == null) {
        break missingId;
      }

      id = R.id.title_before_image_article_date;
      TextView titleBeforeImageArticleDate = ViewBindings.findChildViewById(rootView, id);
      if (titleBeforeImageArticleDate == null) {
        break missingId;
      }

      id = R.id.title_before_image_article_image;
      ImageView titleBeforeImageArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBeforeImageArticleImage == null) {
        break missingId;
      }

      id = R.id.title_before_image_article_title;
      TextView titleBeforeImageArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBeforeImageArticleTitle == null) {
        break missingId;
      }

      return new TitleBeforeImageArticleItemBinding((ConstraintLayout) rootView, articleCardBefore,
          titleBeforeImageArticleContent, titleBeforeImageArticleDate, titleBeforeImageArticleImage,
          titleBeforeImageArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
