/*
 * Gives typed access to one inflated pdf_article_item card: its download button, date, image and
 * title, plus the card itself. inflate creates the card, and bind looks up the four child views in
 * that order, throwing with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomButton;
import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/**
 * Holds the views of R.layout.pdf_article_item, one e-paper edition card, with the card as root.
 */
public final class PdfArticleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Always the same CardView as rootView; the constructor sets both from one argument.
   */
  @NonNull
  public final CardView articleCardPdf;

  @NonNull
  public final CustomButton pdfArticleDownloadButton;

  @NonNull
  public final CustomTextView pdfArticleDate;

  @NonNull
  public final ImageView pdfArticleImage;

  @NonNull
  public final CustomTextView pdfArticleTitle;

  private PdfArticleItemBinding(@NonNull CardView rootView, @NonNull CustomButton pdfArticleDownloadButton,
      @NonNull CustomTextView pdfArticleDate, @NonNull ImageView pdfArticleImage,
      @NonNull CustomTextView pdfArticleTitle) {
    this.rootView = rootView;
    // The card is the root, and bind's lookups search only below the root, so the card cannot be
    // found by id and is taken from rootView instead.
    this.articleCardPdf = rootView;
    this.pdfArticleDownloadButton = pdfArticleDownloadButton;
    this.pdfArticleDate = pdfArticleDate;
    this.pdfArticleImage = pdfArticleImage;
    this.pdfArticleTitle = pdfArticleTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only on request, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pdf_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfArticleItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing pdf_article_image, for example, is reported only if the download button and date
    // were found first.
    missingId: {
      id = R.id.pdf_article_download_button;
      CustomButton pdfArticleDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfArticleDownloadButton == null) {
        break missingId;
      }

      id = R.id.pdf_article_date;
      CustomTextView pdfArticleDate = ViewBindings.findChildViewById(rootView, id);
      if (pdfArticleDate == null) {
        break missingId;
      }

      id = R.id.pdf_article_image;
      ImageView pdfArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfArticleImage == null) {
        break missingId;
      }

      id = R.id.pdf_article_title;
      CustomTextView pdfArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfArticleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new PdfArticleItemBinding((CardView) rootView, pdfArticleDownloadButton, pdfArticleDate,
          pdfArticleImage, pdfArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
