/*
 * Binds the bookmark_item layout, a LinearLayout row holding three custom text views, an image and
 * a remove button. The single inflate takes a parent and an attach flag. bind either returns a
 * holder with all five children or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookmarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from bookmark_added_date. Field names do not all match their ids: pageNumber comes from
   * bookmark_page_number and removeBookmarkButton from remove_bookmark.
   */
  @NonNull
  public final CustomTextView bookmarkAddedDate;

  @NonNull
  public final CustomTextView pageNumber;

  @NonNull
  public final CustomTextView pdfEdition;

  @NonNull
  public final ImageView pdfImage;

  @NonNull
  public final ImageButton removeBookmarkButton;

  private BookmarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView bookmarkAddedDate, @NonNull CustomTextView pageNumber,
      @NonNull CustomTextView pdfEdition, @NonNull ImageView pdfImage,
      @NonNull ImageButton removeBookmarkButton) {
    this.rootView = rootView;
    this.bookmarkAddedDate = bookmarkAddedDate;
    this.pageNumber = pageNumber;
    this.pdfEdition = pdfEdition;
    this.pdfImage = pdfImage;
    this.removeBookmarkButton = removeBookmarkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row root. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkItemBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order. The first null ends the search, so only
      // one missing id is ever reported.
      id = R.id.bookmark_added_date;
      CustomTextView bookmarkAddedDate = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkAddedDate == null) {
        break missingId;
      }

      id = R.id.bookmark_page_number;
      CustomTextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.bookmark_pdf_edition;
      CustomTextView pdfEdition = ViewBindings.findChildViewById(rootView, id);
      if (pdfEdition == null) {
        break missingId;
      }

      id = R.id.bookmark_pdf_image;
      ImageView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.remove_bookmark;
      ImageButton removeBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBookmarkButton == null) {
        break missingId;
      }

      // ClassCastException here if the row root is not a LinearLayout.
      return new BookmarkItemBinding((LinearLayout) rootView, bookmarkAddedDate, pageNumber,
          pdfEdition, pdfImage, removeBookmarkButton);
    }
    // Reached only through a break. For example, if the image was found but the button was not, id
    // holds remove_bookmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
